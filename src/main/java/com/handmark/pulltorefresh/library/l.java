package com.handmark.pulltorefresh.library;

import es.braratra.feriasanfernando.R;

/**
 * Drawable ids: a the loading header's default image (a.c).
 */
public final class l {
	public static final int a = R.drawable.ptr_arrow;
}
