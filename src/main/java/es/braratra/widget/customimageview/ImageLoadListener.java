package es.braratra.widget.customimageview;

import android.view.View;

/**
 * Load listener for the loading image.
 */
final class ImageLoadListener implements com.a.a.b.a.d
{

    final CustomImageView view;

    private final boolean showProgress;

    ImageLoadListener(final CustomImageView view, final boolean showProgress)
    {
        this.view = view;

        this.showProgress = showProgress;
    }

    @Override
    public final void a()
    {
        // Shows the active bar only when showProgress is set; the image is always hidden.
        if (this.showProgress)
        {
            this.view.getProgressBar().setVisibility(View.VISIBLE);
        }
        this.view.imageView.setVisibility(View.GONE);
    }

    @Override
    public final void b()
    {
        // Without a placeholder the image view keeps its current drawable and stays hidden.
        if (this.view.placeholder != null)
        {
            this.view.imageView.setImageDrawable(this.view.placeholder);
            this.view.imageView.setVisibility(View.VISIBLE);
        }
        this.view.getProgressBar().setVisibility(View.INVISIBLE);
    }

    @Override
    public final void c()
    {
        // GONE takes the bar out of layout, unlike the INVISIBLE set in b.
        this.view.getProgressBar().setVisibility(View.GONE);
        this.view.imageView.setVisibility(View.VISIBLE);
    }
}
