/*
 * Loads an image into an ImageView from app assets, the external or internal files directory, or a
 * URL, and shows a progress bar while the load runs. XML attributes are read once at construction
 * and choose which of three progress bars is active, the placeholder drawable, size limits and
 * scale type. loadImage turns the given string into a URI for the shared loader from
 * ImageLoaderProvider. An ImageLoadListener then switches between the bar and the image as the
 * load proceeds. Views are inflated before any attribute is applied, because the attribute cases
 * change them.
 */
package es.braratra.widget.customimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Img view that shows images from url's or even local.
 */
public class CustomImageView extends RelativeLayout
{

    /**
     * Default placeholder.
     */
    protected Drawable placeholder;

    /**
     * Views.
     */
    protected ImageView imageView;
    /**
     * Three alternative bars from the inflated layout; progressMode decides which one is visible
     * and which one getProgressBar returns.
     */
    protected ProgressBar defaultProgress;
    protected ProgressBar horizontalProgress;
    protected ProgressBar circularProgress;
    protected View rootView;
    protected Context context;

    /**
     * Control variables
     */
    protected int maxWidth = -1;
    /**
     * Pixel limits read from XML, together with maxWidth above; -1 means unset and leaves the
     * image view's own sizing alone.
     */
    protected int maxHeight = -1;
    /**
     * Raw string value of the progressMode attribute; it stays null when the attribute is absent,
     * and null selects the default bar.
     */
    protected String progressMode;

    /**
     * Created from code with no attributes, so only the layout and the default placeholder are set
     * up.
     */
    public CustomImageView(final Context context)
    {
        super(context);
        initViews(context);
    }

    public CustomImageView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        // readAttributes inflates the views first and then applies the attributes.
        readAttributes(context, attrs);
    }

    public CustomImageView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Initializes the entire widget.
     *
     * @param context activity context.
     */
    @SuppressWarnings("deprecation")
    private void initViews(final Context context)
    {
        this.context = context;
        this.placeholder = context.getResources().getDrawable(PlaceholderIds.placeholderDrawableId);
        /**
         * Reading the rootView from the XML.
         */
        final LayoutInflater inflater = ((LayoutInflater)context.getSystemService(
                                                             Context.LAYOUT_INFLATER_SERVICE));
        // Inflated without a parent, so the addView call below is what attaches it.
        this.rootView = inflater.inflate(ProgressLayoutIds.progressLayoutId, null, false);

        /**
         * Adding the view to the root.
         */
        this.addView(rootView);

        /**
         * Getting view references.
         */
        imageView = (ImageView) rootView.findViewById(ImageProgressIds.imageViewId);
        horizontalProgress = (ProgressBar) rootView.findViewById(ImageProgressIds.horizontalProgressId);
        defaultProgress = (ProgressBar) rootView.findViewById(ImageProgressIds.defaultProgressId);
        circularProgress = (ProgressBar)rootView.findViewById(ImageProgressIds.circularProgressId);
    }

    /**
     * Assimilates all the available attributes of the XML layout.
     *
     * @param context activity context.
     * @param attrs XML layout attributes.
     */
    private void readAttributes(final Context context, final AttributeSet attrs)
    {
        // The views must exist before the loop, because most attribute cases change them.
        this.initViews(context);

        final TypedArray typedArray = context
                             .obtainStyledAttributes(attrs, StyleableIds.imageAttrs);
        // Counts only attributes that are actually set, so any unset one keeps its field default.
        final int count = typedArray.getIndexCount();

        for (int i = 0; i < count; ++i)
        {
            // getIndex gives the position in StyleableIds.imageAttrs, so 0 is progressMode, 1
            // placeHolder, 2 maxWidth, 3 maxHeight and 4 scaleType.
            final int attr = typedArray.getIndex(i);
            switch (attr)
            {
                case 0:
                    this.progressMode = typedArray.getString(attr);
                    // Mode "4" hides every bar, "1" shows the circular bar, "3" the horizontal
                    // one, and any other value shows the default bar.
                    if ("4".equals(this.progressMode))
                    {
                        horizontalProgress.setVisibility(View.INVISIBLE);
                        defaultProgress.setVisibility(View.INVISIBLE);
                        circularProgress.setVisibility(View.INVISIBLE);
                    }
                    else if ("1".equals(this.progressMode))
                    {
                        horizontalProgress.setVisibility(View.INVISIBLE);
                        defaultProgress.setVisibility(View.INVISIBLE);
                        circularProgress.setVisibility(View.VISIBLE);
                    }
                    else if ("3".equals(this.progressMode))
                    {
                        horizontalProgress.setVisibility(View.VISIBLE);
                        defaultProgress.setVisibility(View.INVISIBLE);
                        circularProgress.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        horizontalProgress.setVisibility(View.INVISIBLE);
                        defaultProgress.setVisibility(View.VISIBLE);
                        circularProgress.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    // Replaces the default drawable; ImageLoadListener shows it when a load fails.
                    this.placeholder = typedArray.getDrawable(attr);
                    break;
                case 2:
                    this.maxWidth = typedArray
                                    .getInt(attr, -1);
                    // A width limit replaces the image view's layout params: for example, 200
                    // gives a view 200 px wide that fills the parent's height. A value of 0 passes
                    // this check too.
                    if (this.maxWidth >= 0)
                    {
                        this.imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                                                           maxWidth, LayoutParams.MATCH_PARENT));
                    }
                    break;
                case 3:
                    this.maxHeight = typedArray
                                     .getInt(attr, -1);
                    if (this.maxHeight >= 0)
                    {
                        this.imageView.setMaxHeight(this.maxHeight);
                    }
                    break;
                case 4:
                    // valueOf needs the exact enum constant name, such as CENTER_CROP; any other
                    // string throws IllegalArgumentException.
                    this.imageView.setScaleType(
                        ImageView.ScaleType.valueOf(typedArray.getString(attr)));
                    break;
                default:break;
            }
        }

        // The TypedArray goes back to the system's pool once all attributes are read.
        typedArray.recycle();
    }

    /**
     * Gets the active progress bar.
     * @return the active progress bar.
     */
    public final ProgressBar getProgressBar()
    {
        // Mirrors the visibility choice in readAttributes, except that "4" or no mode at all falls
        // back to the default bar here.
        if ("3".equals(this.progressMode))
        {
            return this.horizontalProgress;
        }
        else if ("1".equals(this.progressMode))
        {
            return this.circularProgress;
        }
        else
        {
            return this.defaultProgress;
        }
    }

    /**
     * Loads an image from a url or local.
     * @param url url of the image.
     */
    public final void loadImage(final String url, final Context context)
    {
        // Resolves url to a URI the loader understands, trying in order: assets, the external
        // files dir, the internal files dir, then the string itself as a URL.
        String path = null;
        // Null while shared storage is unavailable; then only the other places are looked up.
        final File extDir = context.getExternalFilesDir("");
        final String absPath = context.getFilesDir().getAbsolutePath();

        try
        {
            // A leading separator is removed so the path is relative: "/img/a.png" becomes
            // "img/a.png", which is then looked up in each place.
            if (url != null && url.startsWith(File.separator))
            {
                path = url.replaceFirst(File.separator, "");
            }
            else
            {
                path = url;
            }

            File file = extDir == null ? null : new File(extDir.getAbsolutePath() + File.separator + path);
            File internalFile = new File(absPath + File.separator + path);
            InputStream inputStream = null;

            try
            {
                // Opening succeeds only if the asset exists; a missing asset or a null path
                // throws, the exception is ignored, and inputStream stays null.
                inputStream = context.getResources().getAssets().open(path);
            }
            catch (final Exception ex)
            {
                // Just swallows the exception.
            }

            if (inputStream == null)
            {

                if (file != null && file.exists())
                {
                    path = "file://" + file.getAbsolutePath();
                }
                else if (internalFile.exists())
                {
                    path = "file://" + internalFile.getAbsolutePath();
                }
                else if (!URLUtil.isValidUrl(path))
                {
                    path = null;
                }
            }
            else
            {
                path = "assets://" + path;
                // The stream only served to test that the asset exists; an IOException on close is
                // caught below.
                inputStream.close();
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // The listener is created with showProgress true, so the active bar appears while the
        // image loads.
        ImageLoaderProvider.getImageLoader(context).displayImage(path, imageView, new ImageLoadListener(this,
                                                       true));
    }
}
