/*
 * Copies the widget library's view ids into public constants for the image and the three progress
 * indicators of the image_progress layout.
 */
package es.braratra.widget.customimageview;

/**
 * Views of the layout image_progress (ProgressLayoutIds) that CustomImageView looks up.
 */
public final class ImageProgressIds
{
    public static final int imageViewId = es.braratra.widget.R.id.imageView;
    public static final int horizontalProgressId = es.braratra.widget.R.id.horizontalProgress;
    public static final int defaultProgressId = es.braratra.widget.R.id.defaultProgress;
    public static final int circularProgressId = es.braratra.widget.R.id.circularProgress;
}
