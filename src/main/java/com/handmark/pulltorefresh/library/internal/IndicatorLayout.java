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
	
	private final Animation a, b;
	private final Animation d, e;
	private ImageView c_3;

	public IndicatorLayout(Context context, Mode mode) {
		super(context);
		
		// Create Flip Image view
		c_3 = new ImageView(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		int imageMargin = getResources().getDimensionPixelSize(R.dimen.ptr_indicator_margin);
		lp.leftMargin = lp.rightMargin = lp.topMargin = lp.bottomMargin = imageMargin;
		addView(c_3, lp);
		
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
		
		a = AnimationUtils.loadAnimation(context, showAnimResId);
		a.setAnimationListener(this);
		b = AnimationUtils.loadAnimation(context, hideAnimResId);
		b.setAnimationListener(this);
		
		//Animations for image
		LinearInterpolator interpolator = new LinearInterpolator();
		
		// Both rotations pivot on the image centre, and fill-after holds the end angle, so e
		// starts at -180 exactly where d left the image.
		d = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		d.setInterpolator(interpolator);
		d.setDuration(150);
		d.setFillAfter(true);
		
		e = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		e.setInterpolator(interpolator);
		e.setDuration(150);
		e.setFillAfter(true);
	}

	/**
	 * While an animation runs, only the show animation counts as shown, so a view that is still
	 * visibly hiding already reports false.
	 */
	public final boolean a() {
		Animation animation = getAnimation();
		if (null != animation) {
			return (animation == a);
		}
		return (getVisibility() == View.VISIBLE);
	}

	public final void b() {
		startAnimation(b);
	}

	public final void c() {
		startAnimation(a);
	}

	public final void d() {
		c_3.startAnimation(d);
	}

	public final void e() {
		c_3.startAnimation(e);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Clearing the image rotation here means the next show starts with the image unrotated.
		if (animation == b) {
			// If the hide animation is ending, stop the imageView animation
			c_3.clearAnimation();
			setVisibility(View.GONE);
		} else if (animation == a) {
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
