/*
 * A callback with one method for each pull direction, called once when a released pull starts a
 * refresh.
 */
package com.handmark.pulltorefresh.library;

/**
 * Told when a pull is let go past the refresh distance: onPullDownToRefresh() pulled down,
 * onPullUpToRefresh() pulled up.
 */
public interface OnRefreshListener2 {

	void onPullDownToRefresh();

	void onPullUpToRefresh();
}
