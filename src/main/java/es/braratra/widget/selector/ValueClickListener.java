/*
 * Makes the arrow icon act like the value text by replaying a click on valueView, whose click
 * listener opens the dialog.
 */
package es.braratra.widget.selector;

import android.view.View;

final class ValueClickListener implements View.OnClickListener {

    final ChoiceSelector selector;

    ValueClickListener(final ChoiceSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onClick(final View v)
    {
        this.selector.valueView.performClick();
    }
}
