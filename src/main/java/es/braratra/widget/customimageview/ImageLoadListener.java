/*
 * Drives CustomImageView's visibility through one image load. When loading starts, the image view
 * is hidden and the active progress bar is shown. When loading ends, the bar is hidden and either
 * the image or the placeholder is shown. It reads the widget's package-visible fields directly.
 */
package es.braratra.widget.customimageview;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Load listener for the loading image.
 */
final class ImageLoadListener implements ImageLoadingListener
{

    final CustomImageView view;

    /**
     * When false, onLoadingStarted leaves the bar as it is, but the end callbacks still hide it.
     */
    private final boolean showProgress;

    ImageLoadListener(final CustomImageView view, final boolean showProgress)
    {
        this.view = view;

        this.showProgress = showProgress;
    }

    @Override
    public final void onLoadingStarted(final String imageUri, final View target)
    {
        if (this.showProgress)
        {
            this.view.getProgressBar().setVisibility(View.VISIBLE);
        }
        this.view.imageView.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingFailed(final String imageUri, final View target, final FailReason reason)
    {
        // Without a placeholder the image view keeps its current drawable and stays hidden.
        if (this.view.placeholder != null)
        {
            this.view.imageView.setImageDrawable(this.view.placeholder);
            this.view.imageView.setVisibility(View.VISIBLE);
        }
        // The bar returned here follows progressMode, the same way as when it was shown.
        this.view.getProgressBar().setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View target, final Bitmap image)
    {
        // GONE takes the bar out of layout, unlike the INVISIBLE set in onLoadingFailed.
        this.view.getProgressBar().setVisibility(View.GONE);
        this.view.imageView.setVisibility(View.VISIBLE);
    }

    /**
     * A cancelled load leaves the image hidden and the bar as onLoadingStarted set it.
     */
    @Override
    public final void onLoadingCancelled(final String imageUri, final View target)
    {
    }
}
