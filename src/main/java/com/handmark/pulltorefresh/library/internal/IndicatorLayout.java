/*
 * Builds a small frame holding one centred image, with four animations: a slide in and a slide out
 * for the frame, chosen by mode, and a 180-degree turn and its reverse for the image.
 * PullToRefreshListView calls show() when a pull starts, releaseToRefresh() and pullToRefresh() as
 * the drag crosses the refresh distance, and hide() on lift.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.Mode;

import es.braratra.feriasanfernando.R;

/**
 * Indicator frame that slides in and out with the loaded show/hide animations and flips its image
 * by 180 degrees; it listens to its own show/hide animations to settle its visibility.
 */
public final class IndicatorLayout extends FrameLayout  implements Animation.AnimationListener {
	
	/**
	 * The listener tells these apart by reference, so each one must be its own instance.
	 */
	private final Animation showAnimation, hideAnimation;
	private final Animation rotateAnimation, resetRotateAnimation;
	private ImageView imageView;

	public IndicatorLayout(Context context, Mode mode) {
		super(context);
		
		// Create Flip Image view
		imageView = new ImageView(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		// The same margin on all four sides keeps the image off the frame's edges.
		int imageMargin = getResources().getDimensionPixelSize(R.dimen.ptr_indicator_margin);
		lp.leftMargin = lp.rightMargin = lp.topMargin = lp.bottomMargin = imageMargin;
		addView(imageView, lp);
		
		// Pick the show/hide animations for the mode
		int showAnimResId, hideAnimResId;
		// The default label sits on the pull-down case, so any mode other than PULL_UP_TO_REFRESH
		// gets the pull-down animation pair.
		switch (mode) {
			default:
			case PULL_DOWN_TO_REFRESH:
				showAnimResId = R.anim.ptr_slide_in_from_top;
				hideAnimResId = R.anim.ptr_slide_out_to_top;
				break;
			case PULL_UP_TO_REFRESH:
				showAnimResId = R.anim.ptr_slide_in_from_bottom;
				hideAnimResId = R.anim.ptr_slide_out_to_bottom;
				break;			
		}
		
		// loadAnimation builds a new Animation on each call, so the header and footer indicators
		// never share one Animation or its listener.
		showAnimation = AnimationUtils.loadAnimation(context, showAnimResId);
		showAnimation.setAnimationListener(this);
		hideAnimation = AnimationUtils.loadAnimation(context, hideAnimResId);
		hideAnimation.setAnimationListener(this);
		
		//Animations for image
		LinearInterpolator interpolator = new LinearInterpolator();
		
		// Both rotations pivot on the image centre, and fill-after holds the end angle, so
		// resetRotateAnimation starts at -180 exactly where rotateAnimation left the image.
		rotateAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(interpolator);
		rotateAnimation.setDuration(150);
		rotateAnimation.setFillAfter(true);
		
		resetRotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		resetRotateAnimation.setInterpolator(interpolator);
		resetRotateAnimation.setDuration(150);
		resetRotateAnimation.setFillAfter(true);
	}

	/**
	 * While an animation runs, only the show animation counts as shown, so a view that is still
	 * visibly hiding already reports false.
	 */
	public final boolean isVisible() {
		Animation animation = getAnimation();
		if (null != animation) {
			return (animation == showAnimation);
		}
		return (getVisibility() == View.VISIBLE);
	}

	public final void hide() {
		// Only starts the slide-out; GONE is set in onAnimationEnd, so the frame stays laid out
		// until the animation finishes.
		startAnimation(hideAnimation);
	}

	public final void show() {
		// The frame stays VISIBLE after the slide-in ends, because onAnimationEnd sets it again.
		startAnimation(showAnimation);
	}

	public final void releaseToRefresh() {
		// Turns the image to -180 degrees and holds it there until pullToRefresh() or a finished
		// hide.
		imageView.startAnimation(rotateAnimation);
	}

	public final void pullToRefresh() {
		// Turns the image from -180 back to 0 when the drag falls back under the distance.
		imageView.startAnimation(resetRotateAnimation);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Clearing the image rotation here means the next show starts with the image unrotated.
		if (animation == hideAnimation) {
			// If the hide animation is ending, stop the imageView animation
			imageView.clearAnimation();
			setVisibility(View.GONE);
		} else if (animation == showAnimation) {
			setVisibility(View.VISIBLE);
		}
		
		// Always make sure we're clear
		clearAnimation();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// NO-OP
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Runs for both animations, so the hide animation is also seen while it plays.
		setVisibility(View.VISIBLE);
	}

}
