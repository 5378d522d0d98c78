package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Stand-in for the image loader under the name the app calls (com.a.a.b.f), handing on to
 * Universal Image Loader's ImageLoader: a() the instance, a(g) init, a(boolean) slow-network
 * handling, a(uri, view, listener) display.
 */
public final class f {

	private static f instance;
	private final ImageLoader loader = ImageLoader.getInstance();

	private f() {
	}

	public static synchronized f a() {
		if (instance == null) {
			instance = new f();
		}
		return instance;
	}

	public void a(final g configuration) {
		loader.init(configuration.configuration);
	}

	public void a(final boolean handleSlowNetwork) {
		loader.handleSlowNetwork(handleSlowNetwork);
	}

	/** Loads uri (assets://, file://, http(s)://) into view, telling listener a() started, b() failed, c() done. */
	public void a(final String uri, final ImageView view, final com.a.a.b.a.d listener) {
		loader.displayImage(uri, view, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(final String imageUri, final View v) {
				listener.a();
			}

			@Override
			public void onLoadingFailed(final String imageUri, final View v, final FailReason reason) {
				listener.b();
			}

			@Override
			public void onLoadingComplete(final String imageUri, final View v, final Bitmap bitmap) {
				listener.c();
			}

			@Override
			public void onLoadingCancelled(final String imageUri, final View v) {
			}
		});
	}
}
