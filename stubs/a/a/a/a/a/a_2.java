package a.a.a.a.a;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the zoomable image view of an image-zoom library that isn't served (a_2 is the
 * name the app knows it by). It shows its image the way the display type set through a(j) says
 * and keeps the listeners it is given; zooming and panning are not rebuilt.
 */
public class a_2 extends ImageView {

	private j displayType;
	private d readyListener;
	private c tapListener;
	private k stateListener;

	public a_2(Context context) {
		super(context);
	}

	/**
	 * FIT_TO_SCREEN shows the whole image fitted to the view, keeping its proportions.
	 */
	public void a(j displayType) {
		this.displayType = displayType;
		super.setScaleType(ScaleType.FIT_CENTER);
	}

	public void a(d listener) {
		this.readyListener = listener;
	}

	public void a(c listener) {
		this.tapListener = listener;
	}

	public void a(k listener) {
		this.stateListener = listener;
	}

	/**
	 * Once a display type is set, it decides how the image is scaled, so a plain scale type is
	 * ignored.
	 */
	@Override
	public void setScaleType(ScaleType scaleType) {
		if (displayType == null) {
			super.setScaleType(scaleType);
		}
	}
}
