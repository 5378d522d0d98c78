/*
 * Runs task callbacks on its looper's thread: what 1 delivers a result, calling onPostExecute
 * unless the future was cancelled, then marks the task FINISHED either way; what 2 triggers
 * onProgressUpdate.
 */
package es.braratra.task;

import android.os.Handler;
import android.os.Message;

final class TaskHandler extends Handler {
    TaskHandler() {
        //Empty
    }

    @Override
    public final void handleMessage(Message msg) {
        TaskMessage taskMessage = (TaskMessage) msg.obj;
        switch (msg.what) {
            case 1:
                if (!taskMessage.task.future.isCancelled()) {
                    taskMessage.task.onPostExecute(taskMessage.data[0]);
                }
                taskMessage.task.status = TaskStatus.FINISHED;
                break;
            case 2:
                taskMessage.task.onProgressUpdate();
                break;
            default:
                break;
        }
    }
}
