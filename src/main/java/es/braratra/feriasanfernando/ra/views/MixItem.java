/*
 * Holds a mark's title, coordinates, page and source, all set once by a subclass through the
 * protected constructor. Only the text under the title varies by subclass, through
 * getInformacion(). MixOverlay reads the title, coordinates and information to place and label
 * each mark.
 */
package es.braratra.feriasanfernando.ra.views;

import java.io.Serializable;

/**
 * A mark of the augmented reality view: a named place with a position. The map screens hand
 * MixView an ArrayList of them as the "marksListRA" extra, so a mark must be Serializable.
 */
public abstract class MixItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String title;

	private final double latitude;

	private final double longitude;

	/** Page of the mark; empty when it has none. */
	private final String url;

	/** Where the mark comes from, e.g. {@link es.braratra.feriasanfernando.ra.data.MixData#OWNURL}. */
	private final String source;

	/**
	 * Stores the values exactly as given, with no checks, so a null title stays null.
	 */
	protected MixItem(String title, double latitude, double longitude, String url, String source) {
		this.title = title;
		this.latitude = latitude;
		this.longitude = longitude;
		this.url = url;
		this.source = source;
	}

	public final String getTitle() {
		return title;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final double getLongitude() {
		return longitude;
	}

	/** Text shown under the mark's title, beside its distance. */
	public abstract String getInformacion();
}
