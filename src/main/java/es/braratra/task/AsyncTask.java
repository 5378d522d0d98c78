/*
 * Runs a subclass's doInBackground on a shared thread pool and hands the result to onPostExecute
 * through one shared Handler. execute checks and sets status, calls onPreExecute on the calling
 * thread, stores the arguments in the worker and submits the future. The worker then marks the
 * task invoked, computes the result and posts it as a message that TaskHandler turns into
 * onPostExecute and the FINISHED status.
 */
package es.braratra.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Params, Progress, Result> {
    public static final Executor threadPoolExecutor;
    private static final TaskHandler handler;
    private static final BlockingQueue<Runnable> workQueue;
    private static final ThreadFactory threadFactory;
    private static volatile Executor defaultExecutor;
    final AtomicBoolean taskInvoked;
    final FutureTask<Result> future;
    private final WorkerCallable<Params, Result> worker;
    volatile TaskStatus status;

    static {
        // Five core threads take work first, then up to ten tasks wait in the queue; only a full
        // queue makes the pool grow toward 128 threads, and past that submission is rejected.
        // Example: 20 tasks at once give 5 threads, 10 queued, then 5 more threads.
        workQueue = new LinkedBlockingQueue<>(10);
        threadFactory = new TaskThreadFactory();
        threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, workQueue, threadFactory);
        // Built during class initialization, so it binds to the looper of whichever thread first
        // loads this class.
        handler = new TaskHandler();
        defaultExecutor = threadPoolExecutor;
    }

    public AsyncTask() {
        super();
        status = TaskStatus.PENDING;
        taskInvoked = new AtomicBoolean();
        worker = new TaskWorker(this);
        future = new TaskFuture<Result>(this, worker);
    }

    Result postResult(Result result) {
        handler.obtainMessage(1, new TaskMessage<Result>(this, result)).sendToTarget();
        return result;
    }

    // Posts the result only when the worker never ran (e.g. the task was cancelled before starting).
    void postResultIfNotInvoked(Result result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    protected abstract Result doInBackground(Params... paramsArray);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected static void onProgressUpdate(){
        //Empty
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        Executor exec = defaultExecutor;
        // A task runs at most once: only PENDING passes, and FINISHED is set later by the handler.
        if (status != TaskStatus.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException(
                            "Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException(
                            "Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
            }
        }
        status = TaskStatus.RUNNING;
        onPreExecute();
        worker.params = params;
        exec.execute(future);
        return this;
    }
}
