package com.facebook;

/**
 * Stand-in for the Facebook SDK's HTTP methods of a Graph request (the SDK isn't served).
 */
public enum HttpMethod {
	/**
	 * The SDK's enum also has DELETE, which this stub leaves out.
	 */
	GET,
	POST
}
