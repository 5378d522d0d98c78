package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

/**
 * Stand-in for the Facebook SDK's Graph request (the SDK isn't served): a path, parameters and
 * method sent for a session, answered by GraphService through a RequestAsyncTask.
 */
public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	final Session session;
	final String graphPath;
	final Bundle parameters;
	final HttpMethod httpMethod;
	final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
		// A null method stays null here, where the SDK takes it as GET. GraphService then answers
		// such a request with its unknown-path error.
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	/**
	 * Asks for the signed-in user; the callback gets it as a GraphUser (null on an error).
	 */
	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(Response response) {
				callback.onCompleted((GraphUser) response.getGraphObject(), response);
			}
		});
	}

	public static RequestAsyncTask executeBatchAsync(Request... requests) {
		RequestAsyncTask task = new RequestAsyncTask(requests);
		task.execute();
		return task;
	}
}
