package com.a.a.b.a;

/**
 * Stand-in for the image loader's scale types under the name the app calls (com.a.a.b.a.e);
 * e_2 hands the chosen one on to Universal Image Loader's ImageScaleType of the same name.
 */
public enum e {
	EXACTLY
}
