/*
 * Creates the Volley RequestQueue on the first getInstance call and returns the same instance on
 * every later call; synchronized keeps two threads from creating two queues.
 */
package com.ats.android.booking.util.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue that every request of ApiHandler goes through.
 */
public class NetworkSingleton {
    private static NetworkSingleton networkSingleton;
    private RequestQueue queue;

    private NetworkSingleton(Context context) {
        // The application context keeps the queue from holding on to whichever activity asked
        // first.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized NetworkSingleton getInstance(Context context) {
        if (networkSingleton == null) {
            networkSingleton = new NetworkSingleton(context);
        }
        return networkSingleton;
    }

    public RequestQueue getQueue() {
        return queue;
    }
}
