package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for the image loader's configuration under the name the app calls (com.a.a.b.g):
 * holds Universal Image Loader's ImageLoaderConfiguration, built by h.
 */
public final class g {

	final ImageLoaderConfiguration configuration;

	g(final ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}
}
