package es.braratra.support;

/**
 * Codes stored in the fair database.
 */
public final class IntConstants {

	/** A line's tipo: urban. */
	public static final int MODE_ONE = 1;
	/** A line's tipo: special. */
	public static final int MODE_TWO = 2;

	/** A stop's sentido: outbound. */
	public static final int LEVEL_ONE = 1;
	/** A stop's sentido: return. */
	public static final int LEVEL_TWO = 2;

	private IntConstants() {
	}
}
