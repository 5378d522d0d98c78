/*
 * FutureTask whose completion hook hands the outcome to the owning AsyncTask. That outcome is the
 * worker's value on normal completion and null after cancellation; when doInBackground threw, the
 * hook throws a RuntimeException that carries the cause.
 */
package es.braratra.task;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Wraps the worker; when it ends without the worker having run (cancelled before starting), the
 * result is still posted so the task reaches FINISHED.
 */
final class TaskFuture<Result> extends FutureTask<Result> {
    final AsyncTask task;

    TaskFuture(AsyncTask task, Callable<Result> worker) {
        super(worker);
        this.task = task;
    }

    @Override
    protected final void done() {
        try {
            // get does not block here, because done runs only after the future has completed.
            task.postResultIfNotInvoked(get());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            task.postResultIfNotInvoked(null);
        }
    }
}
