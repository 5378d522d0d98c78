/*
 * Pool-side body of a task: flags it invoked, lowers the thread to background priority, then posts
 * the computed result.
 */
package es.braratra.task;

import android.os.Process;

final class TaskWorker extends WorkerCallable {
    final AsyncTask task;

    TaskWorker(AsyncTask async) {
        super((byte) 0);
        task = async;
    }

    @Override
    public final Object call() {
        task.taskInvoked.set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return task.postResult(task.doInBackground(params));
    }
}
