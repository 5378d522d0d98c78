package com.handmark.pulltorefresh.library;

import es.braratra.feriasanfernando.R;

/**
 * Anim ids of the indicator (a.b_2): a/c show and hide when pulling up, b/d when pulling down.
 */
public final class j {
	public static final int a = R.anim.ptr_slide_in_from_bottom;
	public static final int b = R.anim.ptr_slide_in_from_top;
	public static final int c = R.anim.ptr_slide_out_to_bottom;
	public static final int d = R.anim.ptr_slide_out_to_top;
}
