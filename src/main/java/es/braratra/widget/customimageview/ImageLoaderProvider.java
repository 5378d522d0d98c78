package es.braratra.widget.customimageview;

import android.content.Context;

import com.a.a.b.a.e;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f;
import com.a.a.b.g;
import com.a.a.b.h;

/**
 * Unique instance of the image loader.
 */
public final class ImageLoaderProvider
{

    private static f loader = null;

    public static f getImageLoader(final Context context)
    {

        // Built once; later calls return the same instance and do not use their context.
        if (loader == null)
        {
            d_2 defaultOptions = new e_2()
            .a(e.EXACTLY).a().b();

            // Uses HttpImageDownloader, so its fixed 10000 ms timeouts apply.
            g imgLoaderConfig = new h(context).a(defaultOptions)
                                                   .a(new HttpImageDownloader(context, 10000, 10000)).a();
            loader = f.a();
            loader .a(imgLoaderConfig);
            loader .a(true);
        }

        return loader;
    }
}
