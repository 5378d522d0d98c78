/*
 * Supplies the image loader's network streams. getStreamFromNetwork parses the URI, opens an HTTP
 * or HTTPS connection with fixed connect and read timeouts, and returns the response body stream.
 * Errors are logged or printed, and the method then returns a null stream instead of throwing.
 */
package es.braratra.widget.customimageview;

import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Class that is able to download images from any kind of URL's.
 */
public class HttpImageDownloader extends BaseImageDownloader
{

    public static final String TAG = HttpImageDownloader.class.getName();

    /**
     * Timeouts in milliseconds, applied to every connection opened in getStreamFromNetwork.
     */
    private int connectTimeout = 10000;
    private int readTimeout = 10000;

    public HttpImageDownloader(final Context context, final int connectTimeout,
                               final int readTimeout)
    {
        super(context, 10000, 10000);
    }

    @Override
    protected final InputStream getStreamFromNetwork(final String imageUri, final Object extra)
    {
        InputStream is = null;
        URL url = null;
        HttpURLConnection conn = null;

        try
        {
            url = new URL(imageUri);
        }
        catch (MalformedURLException e)
        {
            // After a malformed URI, url stays null; the exception this causes in the next block
            // is caught, so the method returns null.
            Log.e(TAG, e.getMessage(), e);
        }

        try
        {

            // The protocol is compared in lower case, so "HTTPS" and "https" both take this
            // branch.
            if (url.getProtocol().toLowerCase().equals("https"))
            {
                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                conn = httpsConn;
            }
            else
            {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setConnectTimeout(this.connectTimeout);
            conn.setReadTimeout(this.readTimeout);
            is = conn.getInputStream();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        // The connection is left open; the returned stream goes to the caller.
        return is;
    }
}
