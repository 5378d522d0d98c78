/*
 * Attribute ids that CustomImageView reads from XML; their positions 0 to 4 are the case labels
 * its attribute switch matches on.
 */
package es.braratra.widget.customimageview;

public final class StyleableIds
{
    /**
     * Array that holds all the configurable properties.
     */
    public static final int[] imageAttrs = new int[]
    {
        es.braratra.widget.R.attr.progressMode, es.braratra.widget.R.attr.placeHolder, es.braratra.widget.R.attr.maxWidth,
        es.braratra.widget.R.attr.maxHeight, es.braratra.widget.R.attr.scaleType
    };
}
