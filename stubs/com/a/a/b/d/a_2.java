package com.a.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the image loader's downloader under the name the app calls (com.a.a.b.d.a_2):
 * Universal Image Loader's BaseImageDownloader (assets://, file://, drawable://, content://),
 * whose network streams (http, https) come from a(uri), which subclasses may replace.
 */
public class a_2 extends BaseImageDownloader {

	public a_2(final Context context, final int connectTimeout, final int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}

	protected InputStream a(final String imageUri) throws IOException {
		return super.getStreamFromNetwork(imageUri, null);
	}

	@Override
	protected final InputStream getStreamFromNetwork(final String imageUri, final Object extra) throws IOException {
		InputStream stream = a(imageUri);
		if (stream == null) {
			throw new IOException("No stream for " + imageUri);
		}
		return stream;
	}
}
