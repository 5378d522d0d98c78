package com.a.a.b.a;

/**
 * Stand-in for the image loader's load listener under the name the app calls (com.a.a.b.a.d);
 * com.a.a.b.f hands Universal Image Loader's events on to it: a() started, b() failed, c() done.
 */
public interface d {

	void a();

	void b();

	void c();
}
