/*
 * Wraps a ListView in a vertical layout, with a hidden loading header above it, a hidden footer
 * below it, and an indicator floating at each end of the list. Touches pass first through
 * onInterceptTouchEvent, which only records the down point until a move crosses the touch slop at
 * an end the list is at. After that they go to onTouchEvent, which tracks whether the drag has
 * passed refreshDistance and switches the labels and arrows whenever that changes. The fields
 * pulling, refreshing and release are the shared state of one gesture: startPull picks the
 * direction once, and on lift either refresh() or onRefreshComplete() closes the gesture.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.IndicatorLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import es.braratra.feriasanfernando.R;

/**
 * A ListView between a LoadingLayout header and footer with an IndicatorLayout at each end.
 * Pulling down with the list at its top, or up with it at its bottom, further than the refresh
 * distance and letting go shows the refreshing state and tells the listener (onPullDownToRefresh()
 * down, onPullUpToRefresh() up); onRefreshComplete() ends the refresh.
 */
public class PullToRefreshListView extends LinearLayout {

	private final LoadingLayout header;
	private final LoadingLayout footer;
	private final IndicatorLayout headerIndicator;
	private final IndicatorLayout footerIndicator;
	private final ListView list;
	private final int touchSlop;
	private final int refreshDistance;
	private OnRefreshListener2 listener;
	/**
	 * Direction of the pull under way. It is null between gestures and before a move passes the
	 * slop; only startPull sets it, and a down or onRefreshComplete() clears it.
	 */
	private Mode pulling;
	/**
	 * True from a released pull until onRefreshComplete(). While it is set, no new pull can start
	 * and a down is not consumed.
	 */
	private boolean refreshing;
	/**
	 * Whether the last move was at or past refreshDistance. The layouts are told only when this
	 * flips, not on every move.
	 */
	private boolean release;
	/**
	 * Y of the last ACTION_DOWN; every move's dy is measured from here.
	 */
	private float initialY;

	public PullToRefreshListView(final Context context) {
		this(context, null);
	}

	public PullToRefreshListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = getResources().getDimensionPixelSize(R.dimen.ptr_refresh_distance);

		// Both LoadingLayouts read the styled attributes in their constructors, so they must be
		// created before the array is recycled.
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		header = new LoadingLayout(context, Mode.PULL_DOWN_TO_REFRESH, styledAttrs);
		footer = new LoadingLayout(context, Mode.PULL_UP_TO_REFRESH, styledAttrs);
		list = new ListView(context);
		styledAttrs.recycle();
		headerIndicator = new IndicatorLayout(context, Mode.PULL_DOWN_TO_REFRESH);
		footerIndicator = new IndicatorLayout(context, Mode.PULL_UP_TO_REFRESH);

		// The list and both indicators share one frame, so the indicators float over the list's
		// top-right and bottom-right corners instead of taking rows of their own.
		FrameLayout frame = new FrameLayout(context);
		frame.addView(list, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frame.addView(headerIndicator, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		frame.addView(footerIndicator, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Height 0 with weight 1 gives the frame all the height left by the header and footer, so
		// showing either one shrinks the list instead of pushing it out.
		addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Everything but the list starts hidden; startPull shows only the side being pulled.
		header.setVisibility(View.GONE);
		footer.setVisibility(View.GONE);
		headerIndicator.setVisibility(View.GONE);
		footerIndicator.setVisibility(View.GONE);
	}

	/** Sets the listener told when a pull is let go. */
	public final void setOnRefreshListener(final OnRefreshListener2 refreshListener) {
		this.listener = refreshListener;
	}

	/** Sets the last-updated label of the header and footer. */
	public final void setLastUpdatedLabel(final CharSequence label) {
		header.setSubHeaderText(label);
		footer.setSubHeaderText(label);
	}

	/** The list inside. */
	public final ListView getRefreshableView() {
		return list;
	}

	/** Ends the refresh: header and footer back to their first state and hidden. */
	public final void onRefreshComplete() {
		// Also runs on a cancelled or short pull, so it must leave the view ready for the next
		// gesture. The indicators are not touched here, because the touch handler hides them on
		// lift.
		refreshing = false;
		pulling = null;
		header.reset();
		footer.reset();
		header.setVisibility(View.GONE);
		footer.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		// A down is never intercepted, so the list still gets its taps and scrolls; only its Y is
		// noted.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initialY = event.getY();
			pulling = null;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Once a move becomes a pull, returning true takes the rest of the gesture away from
			// the list and sends it to onTouchEvent.
			return startPull(event.getY() - initialY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Positive dy means the finger has moved down since the last down event.
		final float dy = event.getY() - initialY;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialY = event.getY();
				pulling = null;
				// A down is kept only when a pull could start, so that the following moves come
				// here. With the list scrolled to its middle this returns false.
				return !refreshing && (isAtTop() || isAtBottom());
			case MotionEvent.ACTION_MOVE:
				if (startPull(dy)) {
					// Compared as an absolute value because dy is negative for an up pull. With
					// refreshDistance 100, dy -120 sets past and the footer shows its release
					// label; moving back to -80 restores the pull label.
					boolean past = Math.abs(dy) >= refreshDistance;
					if (past != release) {
						release = past;
						// pulling is non-null here because startPull returned true.
						LoadingLayout layout = pulling == Mode.PULL_DOWN_TO_REFRESH ? header : footer;
						IndicatorLayout indicator = pulling == Mode.PULL_DOWN_TO_REFRESH ? headerIndicator : footerIndicator;
						if (past) {
							layout.releaseToRefresh();
							indicator.releaseToRefresh();
						} else {
							layout.pullToRefresh();
							indicator.pullToRefresh();
						}
					}
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A lift with no pull under way belonged to the list or was a tap, so it is passed
				// on.
				if (pulling == null) {
					return false;
				}
				(pulling == Mode.PULL_DOWN_TO_REFRESH ? headerIndicator : footerIndicator).hide();
				// Only a real lift past the distance refreshes. A cancel or a short pull ends
				// through onRefreshComplete(), which hides the header or footer again.
				if (event.getAction() == MotionEvent.ACTION_UP && release) {
					refresh();
				} else {
					onRefreshComplete();
				}
				return true;
			default:
				return false;
		}
	}

	/** Starts a pull when the move goes past the touch slop toward an end the list is at. */
	private boolean startPull(final float dy) {
		// Once pulling is set, or while refreshing, the direction is kept and only the current
		// state is reported.
		if (pulling == null && !refreshing) {
			// dy must strictly exceed the slop. With touchSlop 8, a dy of 8 starts nothing, and a
			// dy of 9 starts a pull down if the list is at its top.
			if (dy > touchSlop && isAtTop()) {
				pulling = Mode.PULL_DOWN_TO_REFRESH;
				header.setVisibility(View.VISIBLE);
				headerIndicator.show();
			} else if (dy < -touchSlop && isAtBottom()) {
				pulling = Mode.PULL_UP_TO_REFRESH;
				footer.setVisibility(View.VISIBLE);
				footerIndicator.show();
			}
			// Cleared whenever no pull was under way, so each new pull starts in the pull-label
			// state.
			release = false;
		}
		return pulling != null;
	}

	private void refresh() {
		// Set before the listener runs, so a listener that calls onRefreshComplete() at once
		// clears it again.
		refreshing = true;
		boolean down = pulling == Mode.PULL_DOWN_TO_REFRESH;
		(down ? header : footer).refreshing();
		// With no listener, the view stays refreshing until onRefreshComplete() is called.
		if (listener != null) {
			if (down) {
				listener.onPullDownToRefresh();
			} else {
				listener.onPullUpToRefresh();
			}
		}
	}

	private boolean isAtTop() {
		Adapter adapter = list.getAdapter();
		// No adapter, or an empty one, counts as being at both ends, so an empty list can be
		// pulled either way.
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		View first = list.getChildAt(0);
		// Item 0 must be shown with its top no higher than the top padding. A first row at top 0
		// with padding 10 counts as scrolled away.
		return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
	}

	private boolean isAtBottom() {
		Adapter adapter = list.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// Mirrors isAtTop: the last adapter item must be shown with its bottom inside the bottom
		// padding. With height 500 and no padding, a last row ending at 500 is at the bottom and
		// one ending at 501 is not.
		return list.getLastVisiblePosition() == adapter.getCount() - 1 && last != null
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
