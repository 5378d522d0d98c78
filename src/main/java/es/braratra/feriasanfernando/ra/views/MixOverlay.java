/*
 * Keeps the last marks, location and heading passed to place(), turns them into a list of Placed
 * labels, and draws that list over a black background. layoutMarks() runs on place() and on every
 * size change, because the x positions scale with the width and the number of rows with the
 * height. With no location, no heading or a zero width it leaves the list empty, so nothing is
 * drawn. Labels are stacked in rows that cycle: marks keep their order down the screen and wrap
 * back to the top row when the rows run out.
 */
package es.braratra.feriasanfernando.ra.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.util.TypedValue;
import android.view.View;

import es.braratra.feriasanfernando.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the marks of MixView over the screen. A mark stands across the screen by its bearing from
 * the device against the compass heading: straight ahead at the centre, the edges at half the
 * field of view to either side. Marks outside the field of view are not drawn.
 */
public class MixOverlay extends View {

	/** Horizontal field of view of the screen, in degrees. */
	public static final float FIELD_OF_VIEW = 60f;

	/** A mark as it stands on the screen: the text drawn and where (x is the label's centre). */
	static final class Placed {
		final String title;
		final String detail;
		final float x;
		final float y;

		Placed(String title, String detail, float x, float y) {
			this.title = title;
			this.detail = detail;
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * layoutMarks() clears and rebuilds this list; onDraw only reads it.
	 */
	final List<Placed> placed = new ArrayList<Placed>();

	private List<MixItem> marks = new ArrayList<MixItem>();
	private Location location;
	/**
	 * Boxed, so a missing heading can be told apart: null skips the layout.
	 */
	private Float heading;

	private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint detailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float rowHeight;

	public MixOverlay(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
		float titleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		float detailSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		titlePaint.setColor(Color.WHITE);
		titlePaint.setTextSize(titleSize);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setFakeBoldText(true);
		detailPaint.setColor(Color.LTGRAY);
		detailPaint.setTextSize(detailSize);
		detailPaint.setTextAlign(Paint.Align.CENTER);
		// One row fits a title and a detail line, plus half as much again as spacing. With 18sp
		// and 14sp at scale 1, that is (18 + 14) × 1.5 = 48 px.
		rowHeight = (titleSize + detailSize) * 1.5f;
	}

	/** Places the marks for the device's location and compass heading (degrees from north). */
	void place(List<MixItem> marks, Location location, Float heading) {
		this.marks = marks;
		this.location = location;
		this.heading = heading;
		layoutMarks();
		// Asks for a redraw so onDraw picks up the new list.
		invalidate();
	}

	private void layoutMarks() {
		placed.clear();
		int width = getWidth();
		if (location == null || heading == null || width == 0) {
			return;
		}
		// Counts the rows that fit below the first one, never fewer than 1. Height 500 with
		// rowHeight 48 gives (500 - 48) / 48 = 9.4, so 9 rows.
		int rows = Math.max(1, (int) ((getHeight() - rowHeight) / rowHeight));
		for (MixItem mark : marks) {
			// A fresh Location with the device's provider and the mark's coordinates, so bearingTo
			// and distanceTo can measure from the device.
			Location target = new Location(location.getProvider());
			target.setLatitude(mark.getLatitude());
			target.setLongitude(mark.getLongitude());
			// Bearing of the mark seen from the device, relative to the heading, in (-180, 180].
			float relative = (location.bearingTo(target) - heading.floatValue()) % 360f;
			// Example: a bearing of 350 with heading 10 gives 340 % 360 = 340, which becomes -20,
			// a mark 20 degrees to the left.
			if (relative > 180f) {
				relative -= 360f;
			} else if (relative <= -180f) {
				relative += 360f;
			}
			// With the 60-degree field, anything more than 30 degrees to either side is dropped;
			// exactly 30 is kept.
			if (Math.abs(relative) > FIELD_OF_VIEW / 2) {
				continue;
			}
			// Maps -30..30 degrees onto 0..width. On a screen 600 px wide, -20 degrees gives 300 +
			// (-20 / 60) × 600 = 100.
			float x = width / 2f + relative / FIELD_OF_VIEW * width;
			// Each mark already placed pushes the next one down a row. With 9 rows, the tenth mark
			// goes back to the first row at y = rowHeight.
			float y = rowHeight * (1 + placed.size() % rows);
			placed.add(new Placed(mark.getTitle(), detail(mark, location.distanceTo(target)), x, y));
		}
	}

	// Distance in metres (or km from 1000 m on), then the mark's information when it has any
	private String detail(MixItem mark, float distance) {
		// distanceTo gives metres. For example, 850.4 m passes 850 to the metres format, and 2500
		// m passes 2.5 to the km format.
		String text = distance < 1000f
				? getContext().getString(R.string.ra_distancia_m, Integer.valueOf(Math.round(distance)))
				: getContext().getString(R.string.ra_distancia_km, Float.valueOf(distance / 1000f));
		String informacion = mark.getInformacion();
		// As on the favourites map, text that contains "null" (a caseta read without its street)
		// is left out.
		if (informacion != null && informacion.trim().length() > 0 && !informacion.contains("null")
				&& !informacion.contains("NULL")) {
			// Joined with a middle dot, so the distance always comes first.
			text += " · " + informacion;
		}
		return text;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// getWidth() and getHeight() are 0 until the first layout, so marks passed to place()
		// before then are only placed here.
		layoutMarks();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The title is drawn at y and the detail one title text size below it, both centred on x
		// by the paints' CENTER alignment.
		for (Placed mark : placed) {
			canvas.drawText(mark.title, mark.x, mark.y, titlePaint);
			canvas.drawText(mark.detail, mark.x, mark.y + titlePaint.getTextSize(), detailPaint);
		}
	}
}
