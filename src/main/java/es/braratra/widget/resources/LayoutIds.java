package es.braratra.widget.resources;

/**
 * Gathers together all the layout ids in the library.
 */
public final class LayoutIds
{
    /**
     * init inflates layoutId on API 14 and above, and legacyLayoutId otherwise.
     */
    public static final int legacyLayoutId = es.braratra.widget.R.layout.choice_mini_legacy;
    public static final int layoutId = es.braratra.widget.R.layout.choice_mini;

}
