package es.braratra.feriasanfernando.adapters;

import android.content.DialogInterface;

/**
 * Listener por defecto.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

    final TelefonosAdapter adapter;

    /**
     * Any button closes the dialog; which button was pressed makes no difference.
     */
    DialogDismissListener(final TelefonosAdapter someAdapter) {
        this.adapter = someAdapter;
    }

    /**
     * Cierra el dialogo en cuestion.
     *
     * @param dialog el dialogo en cuestion.
     * @param which  determina que accion se realizo.
     */
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
