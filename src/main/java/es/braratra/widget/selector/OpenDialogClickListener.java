/*
 * Opens the choice dialog when the selector's value text is clicked. Each click builds a fresh
 * AlertDialog from the selector's current labels, checked state, texts and button listeners. Item
 * taps go to MultiChoiceListener or SingleChoiceListener, depending on multiChoice.
 */
package es.braratra.widget.selector;

import android.app.AlertDialog;
import android.view.View;

final class OpenDialogClickListener implements View.OnClickListener {

    final ChoiceSelector selector;

    OpenDialogClickListener(final ChoiceSelector selector)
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
        // Set after the title, so a non-empty hint replaces the title in the dialog.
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
            // getSelectedIndex returns -1 when nothing is checked, so the dialog opens with no
            // item marked.
            builder.setSingleChoiceItems(this.selector.getItemLabels(), selector.getSelectedIndex(), singleChoiceListener);
        }

        alert = builder.create();
        // Not cancelable, so the dialog closes only through its buttons.
        alert.setCancelable(false);

        alert.setButton(AlertDialog.BUTTON_POSITIVE, this.selector.positiveText, this.selector.positiveListener);
        // Multi-choice dialogs get only the positive button.
        if (!this.selector.multiChoice && this.selector.showNegative) {
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, this.selector.negativeText, this.selector.negativeListener);
        }
        alert.show();
    }
}
