package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for the image loader's display options under the name the app calls (com.a.a.b.d_2):
 * holds Universal Image Loader's DisplayImageOptions, built by e_2.
 */
public final class d_2 {

	final DisplayImageOptions options;

	d_2(final DisplayImageOptions options) {
		this.options = options;
	}
}
