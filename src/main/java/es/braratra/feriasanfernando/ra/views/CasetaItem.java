/*
 * Turns a CasetaBO into a mark by copying its name and unboxed coordinates and keeping its
 * information text. Later changes to the caseta do not reach the mark.
 */
package es.braratra.feriasanfernando.ra.views;

import es.braratra.feriasanfernando.bo.CasetaBO;

/**
 * The mark of a caseta, or of the car passed as a caseta: its name, its position and its
 * information (the caseta's own text, or else its street and number).
 */
public class CasetaItem extends MixItem {

	private static final long serialVersionUID = 1L;

	private final String informacion;

	/**
	 * Reads the caseta's information at once, so the caseta needs a calle or an informacion
	 * set (see {@link CasetaBO#getInformacion()}).
	 */
	public CasetaItem(CasetaBO caseta, String url, String source) {
		// getLatitud() and getLongitud() are unboxed here, so a caseta without coordinates throws
		// NullPointerException.
		super(caseta.getNombre(), caseta.getLatitud().doubleValue(), caseta.getLongitud().doubleValue(), url, source);
		this.informacion = caseta.getInformacion();
	}

	@Override
	public String getInformacion() {
		return informacion;
	}
}
