/*
 * String ids for the dialog button labels; ChoiceSelector loads them as defaults that the XML can
 * override.
 */
package es.braratra.widget.resources;

public final class StringIds
{
    public static final int positiveLabelId = es.braratra.widget.R.string.okDialog_label;
    public static final int negativeLabelId = es.braratra.widget.R.string.cancelDialog_label;
}
