/*
 * Holds the PlanoAct that created it and declares no methods.
 */
package es.braratra.feriasanfernando.views.buscador;

final class PlanoStateListener implements a.a.a.a.a.k {
	
	final PlanoAct plano;
	
	PlanoStateListener(PlanoAct act) {
        plano = act;
    }
	
}
