package com.facebook.model;

/**
 * Stand-in for the Facebook SDK's Graph user (the SDK isn't served).
 */
public interface GraphUser extends GraphObject {

	/**
	 * Of the SDK's user getters, only the name is kept.
	 */
	String getName();
}
