package es.braratra.widget.customimageview;

/**
 * The layout must hold the image view and the three bars looked up through ImageProgressIds.
 */
public final class ProgressLayoutIds
{
    /**
     * Layout that this Customize view needs.
     */
    public static final int progressLayoutId = es.braratra.widget.R.layout.image_progress;
}
