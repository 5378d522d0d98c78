package com.handmark.pulltorefresh.library;

/**
 * Told when a pull is let go past the refresh distance: a() pulled down, b() pulled up.
 */
public interface OnRefreshListener2 {

	void a();

	void b();
}
