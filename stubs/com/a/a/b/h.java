package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for the image loader's configuration builder under the name the app calls
 * (com.a.a.b.h), handing on to Universal Image Loader's ImageLoaderConfiguration.Builder:
 * a(d_2) default display options, a(a_2) the downloader, a() build.
 */
public final class h {

	private final ImageLoaderConfiguration.Builder builder;

	public h(final Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	public h a(final d_2 options) {
		builder.defaultDisplayImageOptions(options.options);
		return this;
	}

	public h a(final com.a.a.b.d.a_2 downloader) {
		builder.imageDownloader(downloader);
		return this;
	}

	public g a() {
		return new g(builder.build());
	}
}
