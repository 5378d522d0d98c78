/*
 * Each task passes through these states once, in this order.
 */
package es.braratra.task;

/**
 * Life of an AsyncTask: PENDING until execute, RUNNING until the handler delivers the result,
 * then FINISHED.
 */
public enum TaskStatus {
    PENDING,
    RUNNING,
    FINISHED
}
