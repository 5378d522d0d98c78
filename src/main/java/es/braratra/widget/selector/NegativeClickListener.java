/*
 * Handles the dialog's negative button: it notifies the client listener and the callback, then
 * clears the selection and closes the dialog.
 */
package es.braratra.widget.selector;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener
{
    final ChoiceSelector selector;

    NegativeClickListener(final ChoiceSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        if (selector.negativeClickListener != null)
        {
            selector.negativeClickListener.onClick(selector.rootView);
        }

        // The callback runs before clearSelection, so it still sees the selection made in the
        // dialog.
        if (this.selector.selectionCallback != null) {
            this.selector.selectionCallback.onSelectionChanged();
        }

        selector.clearSelection();

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
