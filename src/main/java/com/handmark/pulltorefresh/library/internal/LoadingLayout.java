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
 * Loading layout with a main label a, a sub label b and a progress bar; the label texts are picked
 * by mode and parsed as HTML each time they are set.
 */
public final class LoadingLayout extends FrameLayout {

    private String c_3;
	private String e;
	private String d;

	private final TextView a, b;
	private ProgressBar h;
	private float f, g;

	public LoadingLayout(Context context, final Mode mode, TypedArray attrs) {
		super(context);
		
		//Inflate the loading layout
		ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ptr_header, this);
		a = (TextView) root.findViewById(R.id.ptr_text);
		b = (TextView) root.findViewById(R.id.ptr_sub_text);
		
		h = (ProgressBar) findViewById(R.id.ptr_progress);
		
		// PULL_DOWN_TO_REFRESH shares its strings with any unlisted mode.
		switch (mode) {
			case PULL_UP_TO_REFRESH:
				c_3 = context.getString(R.string.ptr_from_bottom_pull_label);
				d = context.getString(R.string.ptr_from_bottom_refreshing_label);
				e = context.getString(R.string.ptr_from_bottom_release_label);;
				break;

			case PULL_DOWN_TO_REFRESH:
			default:
				c_3 = context.getString(R.string.ptr_pull_label);
				d = context.getString(R.string.ptr_refreshing_label);
				e = context.getString(R.string.ptr_release_label);;
				break;
		}

		// Index 2 colours both labels and index 3 then overrides only the sub label, so this order
		// must stay; a null colour list falls back to black.
		if (attrs.hasValue(2)) {
			ColorStateList colors = attrs.getColorStateList(2);
			if (null == colors) {
				colors = ColorStateList.valueOf(Color.BLACK);
			}
			a.setTextColor(colors);
			b.setTextColor(colors);
		}

		if (attrs.hasValue(3)) {
			ColorStateList colors = attrs.getColorStateList(3);
			if (null == colors) {
				colors = ColorStateList.valueOf(Color.BLACK);
			}
			b.setTextColor(colors);
		}

		if (attrs.hasValue(1)) {
			final Drawable background = attrs.getDrawable(1);
			if (null != background) {
				setBackgroundDrawable(background);
			}
		}

		// Try and get defined drawable from Attrs
		Drawable imageDrawable = null;
		// A missing or null drawable at index 6 falls back to the bundled default below.
		if (attrs.hasValue(6)) {
			imageDrawable = attrs.getDrawable(6);
		}

		// If we don't have a user defined drawable, load the default
		if (null == imageDrawable) {
			imageDrawable = context.getResources().getDrawable(R.drawable.ptr_arrow);
		}

		// Save half of the drawable's width/height
		f = imageDrawable.getIntrinsicWidth() / 2.0f;
		// For a 48x32 drawable, f is 24 and g is 16.
		g = imageDrawable.getIntrinsicHeight() / 2.0f;
		
		a();
	}

	public static void e() {
	}
	
	/**
	 * Resets to the initial state: the c_3 text, no progress bar, and the sub label shown only if
	 * it already holds text.
	 */
	public final void a() {
		a.setText(Html.fromHtml(c_3));
		h.setVisibility(View.GONE);
		if (TextUtils.isEmpty(b.getText())) {
			b.setVisibility(View.GONE);
		} else {
			b.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An empty or null label hides the sub label but leaves its old text in place.
	 */
	public final void a(CharSequence label) {
		if (TextUtils.isEmpty(label)) {
			b.setVisibility(View.GONE);
		} else {
			b.setText(label);
			b.setVisibility(View.VISIBLE);
		}
	}

	public final void b() {
		a.setText(Html.fromHtml(e));
	}

	/**
	 * Busy state: the d text with the progress bar, and the sub label is hidden.
	 */
	public final void c() {
		a.setText(Html.fromHtml(d));
		h.setVisibility(View.VISIBLE);
		b.setVisibility(View.GONE);
	}

	public final void d() {
		a.setText(Html.fromHtml(c_3));
	}
	
}
