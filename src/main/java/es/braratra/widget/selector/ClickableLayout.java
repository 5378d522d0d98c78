/*
 * Base layout holding the hooks that ChoiceSelector's dialog buttons call: a selection callback
 * and optional positive and negative click listeners. The button listeners in this package read
 * these protected fields directly when a button is pressed.
 */
package es.braratra.widget.selector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import es.braratra.widget.selector.callback.SelectionCallback;

/**
 * Base class for any selectable item
 */
public class ClickableLayout extends RelativeLayout
{
    /**
     * Notified after either dialog button is pressed; null means nothing is notified.
     */
    protected SelectionCallback selectionCallback = null;

    /**
     * Listeners.
     */
    protected OnClickListener positiveClickListener = null;
    /**
     * Each listener receives the selector's root view when its dialog button is pressed; null
     * skips the call.
     */
    protected OnClickListener negativeClickListener = null;

    public ClickableLayout(final Context context)
    {
        super(context);
    }

    public ClickableLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ClickableLayout(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public final void setNegativeClickListener(final OnClickListener onClickListener) {
        this.negativeClickListener = onClickListener;
    }

    /**
     * Sets the selection callback.
     * @param selectionCallback
     */
    public final void setSelectionCallback(final SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }
}
