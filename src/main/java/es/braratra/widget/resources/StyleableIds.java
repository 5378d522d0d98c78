/*
 * Attribute id arrays for ChoiceSelector; each attribute's position in the array is the case label
 * its attribute switch matches on.
 */
package es.braratra.widget.resources;

public final class StyleableIds
{
    /**
     * Holds the same six attributes in the same order as choiceAttrs, so indices 0 to 5 mean the
     * same in both arrays.
     */
    public static final int[] choiceAttrsLegacy = new int[]
    {
            es.braratra.widget.R.attr.hint, es.braratra.widget.R.attr.caption, es.braratra.widget.R.attr.positiveButtonLabel,
            es.braratra.widget.R.attr.negativeButtonLabel, es.braratra.widget.R.attr.showNegativeButton, es.braratra.widget.R.attr.multiChoice
    };
    public static final int[] choiceAttrs = new int[]
    {
            es.braratra.widget.R.attr.hint, es.braratra.widget.R.attr.caption, es.braratra.widget.R.attr.positiveButtonLabel,
            es.braratra.widget.R.attr.negativeButtonLabel, es.braratra.widget.R.attr.showNegativeButton,
            es.braratra.widget.R.attr.multiChoice
    };
}
