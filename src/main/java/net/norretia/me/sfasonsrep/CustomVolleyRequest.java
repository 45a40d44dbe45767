package net.norretia.me.sfasonsrep;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley queue and image loader used by the home screen's header photo and slider: the app's own,
 * which AppController holds.
 */
public class CustomVolleyRequest {

    private static CustomVolleyRequest customVolleyRequest;

    public static synchronized CustomVolleyRequest getInstance(Context context) {
        if (customVolleyRequest == null) {
            customVolleyRequest = new CustomVolleyRequest();
        }
        return customVolleyRequest;
    }

    public RequestQueue getRequestQueue() {
        return AppController.getInstance().getRequestQueue();
    }

    public ImageLoader getImageLoader() {
        return AppController.getInstance().getImageLoader();
    }
}
