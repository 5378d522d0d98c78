/*
 * Holds the PlanoAct that created it and declares no methods.
 */
package es.braratra.feriasanfernando.views.buscador;

final class PlanoReadyListener implements a.a.a.a.a.d {
	
	final PlanoAct plano;

	PlanoReadyListener(PlanoAct act) {
        plano = act;
    }
	
}
