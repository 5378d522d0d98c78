package com.facebook.model;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's Graph object (the SDK isn't served): a JSON object the Graph
 * API answered.
 */
public interface GraphObject {

	/**
	 * The SDK's interface has many more methods.
	 */
	JSONObject getInnerJSONObject();
}
