/*
 * Inflates the header layout into itself and keeps three label strings chosen by mode. It then
 * styles the labels, background and arrow from the PullToRefresh attributes that
 * PullToRefreshListView passes in. Its state methods follow the order of a gesture:
 * pullToRefresh() and releaseToRefresh() swap the main label as the drag crosses the refresh
 * distance, refreshing() shows the progress bar, and reset() brings back the pull label when the
 * refresh ends. The caller owns the TypedArray and recycles it right after construction, so it is
 * read only inside the constructor.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Mode;

import es.braratra.feriasanfernando.R;

/**
 * Loading layout with a main label, a sub label and a progress bar; the label texts are picked
 * by mode and parsed as HTML each time they are set.
 */
public final class LoadingLayout extends FrameLayout {

    /**
     * Set once in the constructor from the string resources for the mode, and never changed after
     * that.
     */
    private String pullLabel;
	private String releaseLabel;
	private String refreshingLabel;

	private final TextView headerText, subHeaderText;
	private ProgressBar headerProgress;
	private float halfImageWidth, halfImageHeight;

	public LoadingLayout(Context context, final Mode mode, TypedArray attrs) {
		super(context);
		
		//Inflate the loading layout
		ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ptr_header, this);
		headerText = (TextView) root.findViewById(R.id.ptr_text);
		subHeaderText = (TextView) root.findViewById(R.id.ptr_sub_text);
		
		// Looked up on this view directly; the result is the same because the inflated views are
		// children of this frame.
		headerProgress = (ProgressBar) findViewById(R.id.ptr_progress);
		
		// PULL_DOWN_TO_REFRESH shares its strings with any unlisted mode.
		switch (mode) {
			case PULL_UP_TO_REFRESH:
				pullLabel = context.getString(R.string.ptr_from_bottom_pull_label);
				refreshingLabel = context.getString(R.string.ptr_from_bottom_refreshing_label);
				releaseLabel = context.getString(R.string.ptr_from_bottom_release_label);
				break;

			case PULL_DOWN_TO_REFRESH:
			default:
				pullLabel = context.getString(R.string.ptr_pull_label);
				refreshingLabel = context.getString(R.string.ptr_refreshing_label);
				releaseLabel = context.getString(R.string.ptr_release_label);
				break;
		}

		// ptrHeaderTextColor colours both labels and ptrHeaderSubTextColor then overrides only the
		// sub label, so this order must stay; a null colour list falls back to black.
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
			ColorStateList colors = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor);
			if (null == colors) {
				colors = ColorStateList.valueOf(Color.BLACK);
			}
			headerText.setTextColor(colors);
			subHeaderText.setTextColor(colors);
		}

		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderSubTextColor)) {
			ColorStateList colors = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderSubTextColor);
			if (null == colors) {
				colors = ColorStateList.valueOf(Color.BLACK);
			}
			subHeaderText.setTextColor(colors);
		}

		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
			final Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
			if (null != background) {
				// A null drawable leaves the default background in place.
				setBackgroundDrawable(background);
			}
		}

		// Try and get defined drawable from Attrs
		Drawable imageDrawable = null;
		// A missing or null ptrDrawable falls back to the bundled default below.
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
			imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
		}

		// If we don't have a user defined drawable, load the default
		if (null == imageDrawable) {
			imageDrawable = context.getResources().getDrawable(R.drawable.ptr_arrow);
		}

		// Save half of the drawable's width/height
		halfImageWidth = imageDrawable.getIntrinsicWidth() / 2.0f;
		// For a 48x32 drawable, halfImageWidth is 24 and halfImageHeight is 16.
		halfImageHeight = imageDrawable.getIntrinsicHeight() / 2.0f;
		
		// Puts the labels in their starting state, so the view is ready before the first pull.
		reset();
	}

	public static void e() {
	}
	
	/**
	 * Resets to the initial state: the pull label, no progress bar, and the sub label shown only if
	 * it already holds text.
	 */
	public final void reset() {
		// Runs both at construction and when a refresh ends, so it also hides the progress bar
		// that refreshing() showed.
		headerText.setText(Html.fromHtml(pullLabel));
		headerProgress.setVisibility(View.GONE);
		// refreshing() only hides the sub label without clearing it, so any text set earlier comes
		// back here.
		if (TextUtils.isEmpty(subHeaderText.getText())) {
			subHeaderText.setVisibility(View.GONE);
		} else {
			subHeaderText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An empty or null label hides the sub label but leaves its old text in place.
	 */
	public final void setSubHeaderText(CharSequence label) {
		// Because the old text is kept, a later reset() shows that old text again.
		if (TextUtils.isEmpty(label)) {
			subHeaderText.setVisibility(View.GONE);
		} else {
			subHeaderText.setText(label);
			subHeaderText.setVisibility(View.VISIBLE);
		}
	}

	public final void releaseToRefresh() {
		// Only the main label changes; the sub label and the progress bar keep their state.
		headerText.setText(Html.fromHtml(releaseLabel));
	}

	/**
	 * Busy state: the refreshing label with the progress bar, and the sub label is hidden.
	 */
	public final void refreshing() {
		headerText.setText(Html.fromHtml(refreshingLabel));
		headerProgress.setVisibility(View.VISIBLE);
		subHeaderText.setVisibility(View.GONE);
	}

	public final void pullToRefresh() {
		// The reverse of releaseToRefresh(); the sub label's visibility is left as it is.
		headerText.setText(Html.fromHtml(pullLabel));
	}
	
}
