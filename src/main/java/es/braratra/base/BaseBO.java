/*
 * Makes every business object Serializable; the fixed serialVersionUID covers only this class's
 * own serialized form.
 */
package es.braratra.base;

import java.io.Serializable;

/**
 * Base of every business object. The navigator hands BOs and lists of them to the next screen as
 * Serializable extras.
 */
public abstract class BaseBO implements Serializable {

	private static final long serialVersionUID = 1L;

}
