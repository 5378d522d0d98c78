package com.handmark.pulltorefresh.library;

import es.braratra.feriasanfernando.R;

/**
 * String ids of the loading header (a.c): a, b, c pull, refreshing and release when pulling up;
 * d, e, f the same when pulling down.
 */
public final class o {
	public static final int a = R.string.ptr_from_bottom_pull_label;
	public static final int b = R.string.ptr_from_bottom_refreshing_label;
	public static final int c = R.string.ptr_from_bottom_release_label;
	public static final int d = R.string.ptr_pull_label;
	public static final int e = R.string.ptr_refreshing_label;
	public static final int f = R.string.ptr_release_label;
}
