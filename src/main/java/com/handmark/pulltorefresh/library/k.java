package com.handmark.pulltorefresh.library;

import es.braratra.feriasanfernando.R;

/**
 * Dimen ids: a the indicator image's margin (a.b_2), b how far a pull goes before letting go
 * refreshes (PullToRefreshListView).
 */
public final class k {
	public static final int a = R.dimen.ptr_indicator_margin;
	public static final int b = R.dimen.ptr_refresh_distance;
}
