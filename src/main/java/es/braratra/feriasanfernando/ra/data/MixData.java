/*
 * Holds string constants only; the private constructor stops the class from being instantiated.
 */
package es.braratra.feriasanfernando.ra.data;

/**
 * Data sources of the augmented reality marks.
 */
public final class MixData {

	/**
	 * Source of the marks the app makes itself from its own data (casetas and the car), as
	 * opposed to marks read from an outside feed.
	 */
	public static final String OWNURL = "ownurl";

	private MixData() {
	}
}
