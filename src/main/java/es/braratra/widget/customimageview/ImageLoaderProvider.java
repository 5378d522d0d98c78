/*
 * Builds one shared Universal Image Loader on first use, configured for exact-size scaling, memory
 * caching and HttpImageDownloader, and returns that same instance to every later caller.
 */
package es.braratra.widget.customimageview;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Unique instance of the image loader.
 */
public final class ImageLoaderProvider
{

    private static ImageLoader loader = null;

    public static ImageLoader getImageLoader(final Context context)
    {

        // Only the first caller's context configures the loader; contexts passed on later calls
        // are ignored.
        if (loader == null)
        {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).build();

            ImageLoaderConfiguration imgLoaderConfig = new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(defaultOptions)
                    .imageDownloader(new HttpImageDownloader(context, 10000, 10000)).build();
            // getInstance returns the library's own singleton, and init applies this configuration
            // to it.
            loader = ImageLoader.getInstance();
            loader.init(imgLoaderConfig);
            loader.handleSlowNetwork(true);
        }

        return loader;
    }
}
