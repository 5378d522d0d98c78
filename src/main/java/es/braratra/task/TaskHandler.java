package es.braratra.task;

import android.os.Handler;
import android.os.Message;

/**
 * The no-argument Handler binds to the Looper of the thread that creates it, here whichever thread
 * first loads AsyncTask.
 */
final class TaskHandler extends Handler {
    TaskHandler() {
        //Empty
    }

    @Override
    public final void handleMessage(Message msg) {
        TaskMessage result = (TaskMessage) msg.obj;
        switch (msg.what) {
            case 1:
                // A cancelled task skips onPostExecute but still ends FINISHED.
                if (!result.task.future.isCancelled()) {
                    result.task.onPostExecute(result.data[0]);
                }
                result.task.status = TaskStatus.FINISHED;
                break;
            case 2:
                result.task.onProgressUpdate();
                break;
            default:
                break;
        }
    }
}
