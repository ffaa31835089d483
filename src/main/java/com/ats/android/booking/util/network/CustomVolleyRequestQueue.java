/*
 * A lazily created singleton that builds one Volley ImageLoader over NetworkSingleton's queue.
 * Before fetching a URL, ImageLoader asks getBitmap, and it stores each fetched result with
 * putBitmap.
 */
package com.ats.android.booking.util.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Holds the ImageLoader of the NetworkImageViews, with an in-memory cache, on NetworkSingleton's
 * queue.
 */
public class CustomVolleyRequestQueue {
    private static CustomVolleyRequestQueue customVolleyRequestQueue;
    private ImageLoader imageLoader;

    private CustomVolleyRequestQueue(Context context) {
        imageLoader = new ImageLoader(NetworkSingleton.getInstance(context).getQueue(), new ImageLoader.ImageCache() {
            // LruCache's default sizeOf counts entries, so the cache keeps the 20 most recently
            // used bitmaps whatever their byte size.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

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

    /**
     * Only the first call's context is used, to reach NetworkSingleton; synchronized stops two
     * threads from building two loaders.
     */
    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (customVolleyRequestQueue == null) {
            customVolleyRequestQueue = new CustomVolleyRequestQueue(context);
        }
        return customVolleyRequestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
