package com.handmark.pulltorefresh.library;

import es.braratra.feriasanfernando.R;

/**
 * Layout ids: a the loading header (a.c).
 */
public final class n {
	public static final int a = R.layout.ptr_header;
}
