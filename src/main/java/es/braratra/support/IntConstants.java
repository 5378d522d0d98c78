/*
 * Integer codes for bus line types and stop directions, each kind numbered from 1, to compare with
 * values read from the database.
 */
package es.braratra.support;

/**
 * Codes stored in the fair database.
 */
public final class IntConstants {

	/** A line's tipo: urban. */
	public static final int LINEA_URBANA = 1;
	/** A line's tipo: special. */
	public static final int LINEA_ESPECIAL = 2;

	/** A stop's sentido: outbound. */
	public static final int SENTIDO_IDA = 1;
	/** A stop's sentido: return. */
	public static final int SENTIDO_VUELTA = 2;

	private IntConstants() {
	}
}
