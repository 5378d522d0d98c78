/*
 * Opens the same choice dialog as OpenDialogClickListener, but bindValueView attaches it to a view
 * outside the selector's own layout. Each click builds a new AlertDialog from the selector's
 * current items, checked state, texts and listeners.
 */
package es.braratra.widget.selector;

import android.app.AlertDialog;
import android.view.View;

final class OpenDialogViewListener implements View.OnClickListener {

    final ChoiceSelector selector;

    OpenDialogViewListener(final ChoiceSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onClick(final View v) {

        final MultiChoiceListener multiChoiceListener =
                new MultiChoiceListener(this.selector);
        final SingleChoiceListener singleChoiceListener =
                new SingleChoiceListener(this.selector);

        AlertDialog alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.selector.context);

        if (this.selector.title != null && !"".equals(this.selector.title))
        {
            builder.setTitle(this.selector.title);
        }
        // When both are non-empty, this second setTitle wins, so the hint becomes the title.
        if (this.selector.hint != null && !"".equals(this.selector.hint))
        {
            builder.setTitle(this.selector.hint);
        }

        if (this.selector.multiChoice)
        {
            builder.setMultiChoiceItems(this.selector.getItemLabels(), selector.checked, multiChoiceListener);
        }
        else
        {
            // A selected index of -1 means no item starts marked.
            builder.setSingleChoiceItems(this.selector.getItemLabels(), selector.getSelectedIndex(),
                                         singleChoiceListener);
        }

        alert = builder.create();
        // The back key cannot dismiss it; only the buttons close it.
        alert.setCancelable(false);

        alert.setButton(AlertDialog.BUTTON_POSITIVE, this.selector.positiveText, this.selector.positiveListener);
        // The negative button appears only in single-choice mode and when showNegative is true.
        if (!this.selector.multiChoice && this.selector.showNegative)
        {
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, this.selector.negativeText, this.selector.negativeListener);
        }

        alert.show();
    }
}
