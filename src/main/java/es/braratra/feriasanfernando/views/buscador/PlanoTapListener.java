/*
 * Holds the PlanoAct that created it and declares no methods.
 */
package es.braratra.feriasanfernando.views.buscador;

final class PlanoTapListener implements a.a.a.a.a.c {
	
	final PlanoAct plano;
	    
	PlanoTapListener(PlanoAct act) {
        plano = act;
    }

}
