package com.handmark.pulltorefresh.library;

import es.braratra.feriasanfernando.R;

/**
 * View ids of the loading header's layout (a.c): a the progress bar, b the sub label, c the label.
 */
public final class m {
	public static final int a = R.id.ptr_progress;
	public static final int b = R.id.ptr_sub_text;
	public static final int c = R.id.ptr_text;
}
