/*
 * Applies a tap in the single-choice dialog as the selector's only selection.
 */
package es.braratra.widget.selector;

import android.content.DialogInterface;

final class SingleChoiceListener implements DialogInterface.OnClickListener {

    final ChoiceSelector selector;

    SingleChoiceListener(final ChoiceSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
        // selectIndex clears every check first, so at most one item stays set; the dialog stays
        // open.
        this.selector.selectIndex(whichButton);
    }
}
