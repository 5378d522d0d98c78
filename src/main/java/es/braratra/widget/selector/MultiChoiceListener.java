/*
 * Copies each checkbox toggle in the multi-choice dialog into the selector's checked state.
 */
package es.braratra.widget.selector;

import android.content.DialogInterface;

final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final ChoiceSelector selector;

    MultiChoiceListener(final ChoiceSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton,
                              final boolean isChecked) {
        // whichButton is the item's position, so it indexes checked directly; the value text is
        // refreshed at once.
        this.selector.setItemChecked(whichButton, isChecked);
    }
}
