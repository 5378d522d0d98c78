/*
 * Pairs a task with the values it delivers; the varargs are kept as the array given, so a single
 * value arrives as data[0].
 */
package es.braratra.task;

/**
 * What the pool thread hands to TaskHandler: the task and the values it delivers.
 */
final class TaskMessage<Data> {
    final AsyncTask task;
    final Data[] data;

    @SafeVarargs
    TaskMessage(AsyncTask task, Data... data) {
        this.task = task;
        this.data = data;
    }
}
