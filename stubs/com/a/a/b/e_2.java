package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Stand-in for the image loader's display options builder under the name the app calls
 * (com.a.a.b.e_2), handing on to Universal Image Loader's DisplayImageOptions.Builder:
 * a(e) scale type, a() memory cache, b() build.
 */
public final class e_2 {

	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public e_2 a(final com.a.a.b.a.e scaleType) {
		builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
		return this;
	}

	public e_2 a() {
		builder.cacheInMemory(true);
		return this;
	}

	public d_2 b() {
		return new d_2(builder.build());
	}
}
