/*
 * Callable base whose params field stays null until it is assigned, which has to happen before
 * call runs.
 */
package es.braratra.task;

import java.util.concurrent.Callable;

/**
 * The work queued for an AsyncTask; execute sets params before queueing it.
 */
abstract class WorkerCallable<Params, Result> implements Callable<Result> {
    Params[] params;

    /**
     * The byte argument is unused.
     */
    WorkerCallable(byte ignored) {
        super();
    }
}
