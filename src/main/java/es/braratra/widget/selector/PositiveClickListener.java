/*
 * Handles the dialog's positive button: it passes the root view to the client listener, notifies
 * the selection callback, and closes the dialog.
 */
package es.braratra.widget.selector;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener
{
    final ChoiceSelector selector;

    PositiveClickListener(final ChoiceSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        if (selector.positiveClickListener != null)
        {
            selector.positiveClickListener.onClick(selector.rootView);
        }

        // Unlike the negative button, this one keeps the selection as the user left it.
        if (this.selector.selectionCallback != null) {
            this.selector.selectionCallback.onSelectionChanged();
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
