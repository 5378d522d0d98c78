package com.facebook;

import com.facebook.model.GraphObject;

/**
 * Stand-in for the Facebook SDK's response to a Graph request (the SDK isn't served): the result
 * object, or the error.
 */
public class Response {

	private final GraphObject graphObject;
	private final FacebookRequestError error;

	Response(GraphObject graphObject, FacebookRequestError error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	public final GraphObject getGraphObject() {
		return graphObject;
	}

	public final FacebookRequestError getError() {
		return error;
	}
}
