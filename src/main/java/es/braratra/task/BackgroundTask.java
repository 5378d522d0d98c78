package es.braratra.task;

/**
 * An AsyncTask that takes and returns plain objects; subclasses cast the result back in
 * onPostExecute.
 */
public abstract class BackgroundTask extends AsyncTask<Object, Void, Object> {
}
