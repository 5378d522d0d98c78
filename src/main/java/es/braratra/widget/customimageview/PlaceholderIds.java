/*
 * Drawable id that CustomImageView uses as its placeholder unless the XML sets one.
 */
package es.braratra.widget.customimageview;

public final class PlaceholderIds
{
    public static final int placeholderDrawableId = es.braratra.widget.R.drawable.thumb;
}
