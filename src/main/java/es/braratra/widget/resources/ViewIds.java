package es.braratra.widget.resources;

/**
 * Gathers together all the view ids in the library.
 */
public final class ViewIds
{
    /**
     * init casts these to ImageView and TextView, so both layouts must contain them.
     */
    public static final int iconViewId = es.braratra.widget.R.id.iconView;
    public static final int textViewId = es.braratra.widget.R.id.valueView;

}
