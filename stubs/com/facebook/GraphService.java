package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Graph API server behind the Facebook SDK (neither is served). It answers "me"
 * with the signed-in user, and a POST to "me/feed" from a session holding publish_actions by
 * keeping the post and answering its id. What it holds is for tests alone to set or read: the
 * user's name, a failure for the next request, the posts made. The SDK stand-in only sends it
 * requests.
 */
public final class GraphService {

	private static final String USER_ID = "100001";

	private static String userName;
	private static String nextFailure;
	private static final List<Bundle> posts = new ArrayList<Bundle>();

	private GraphService() {
	}

	/** Starts over with the given user signed in, no posts and no failure pending. */
	public static synchronized void reset(String name) {
		userName = name;
		nextFailure = null;
		posts.clear();
	}

	/** The next request is answered with an error carrying this message. */
	public static synchronized void failNextRequest(String message) {
		nextFailure = message;
	}

	/** The parameters of each post made to me/feed, oldest first. */
	public static synchronized List<Bundle> getPosts() {
		return new ArrayList<Bundle>(posts);
	}

	static synchronized Response answer(Request request) {
		if (nextFailure != null) {
			String message = nextFailure;
			nextFailure = null;
			return error(1, message);
		}
		if (request.session == null || !request.session.isOpened()) {
			return error(190, "An active access token must be used");
		}
		if ("me".equals(request.graphPath) && request.httpMethod == HttpMethod.GET) {
			return result("id", USER_ID, "name", userName);
		}
		if ("me/feed".equals(request.graphPath) && request.httpMethod == HttpMethod.POST) {
			if (!request.session.getPermissions().contains("publish_actions")) {
				return error(200, "The user hasn't authorized the application to perform this action");
			}
			posts.add(new Bundle(request.parameters));
			return result("id", USER_ID + "_" + posts.size());
		}
		// Unlike the Graph API, this stub answers only GET "me" and POST "me/feed"; every other
		// path or method gets this error.
		return error(2500, "Unknown path components: /" + request.graphPath);
	}

	private static Response error(int code, String message) {
		return new Response(null, new FacebookRequestError(code, message));
	}

	private static Response result(String... namesAndValues) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < namesAndValues.length; i += 2) {
				json.put(namesAndValues[i], namesAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return new Response(new GraphResult(json), null);
	}

	/** A Graph object answered by the server; a "me" answer reads as the user. */
	private static final class GraphResult implements GraphUser {

		private final JSONObject json;

		GraphResult(JSONObject json) {
			this.json = json;
		}

		@Override
		public JSONObject getInnerJSONObject() {
			return json;
		}

		@Override
		public String getName() {
			return json.optString("name", null);
		}
	}
}
