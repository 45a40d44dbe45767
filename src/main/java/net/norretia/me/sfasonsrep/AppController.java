/*
 * Holds the application-wide singleton, one lazily created Volley request queue and an image
 * loader built on that queue, so every screen that goes through getInstance shares one queue and
 * one bitmap cache. getInstance returns null until onCreate has run, and the platform runs
 * onCreate before any activity starts. showToast is a separate helper that inflates the app's
 * toast layout for a given activity and shows a message with it.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application class: holds the app-wide Volley queue and image loader.
 */
public class AppController extends Application {

    /**
     * Set once in onCreate. It is static so other classes can reach the queue and loader without
     * passing a Context around.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from the application context, so the queue never keeps a reference to an
            // activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // The loader takes its requests from getRequestQueue, so image fetches share one queue
            // with the data requests.
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // LruCache's default size of one per entry caps this cache at 20 bitmaps; putting
                // a 21st evicts the least recently used one.
                private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Volley runs the request on its own threads and delivers the listener callbacks on the
        // main thread.
        getRequestQueue().add(req);
    }

    /** The app's toast: the message in white, in the given font, on the fillallfield layout at the bottom. */
    static void showToast(Activity activity, Typeface tf, String message) {
        // Inflated without a parent, because a toast's view has none.
        View layout = activity.getLayoutInflater().inflate(R.layout.fillallfield, null);
        TextView text = (TextView) layout.findViewById(R.id.textView1);
        text.setText(message);
        text.setTypeface(tf);
        text.setTextColor(Color.WHITE);
        // The toast is built on the application context, so it can stay on screen after the
        // activity has gone.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
