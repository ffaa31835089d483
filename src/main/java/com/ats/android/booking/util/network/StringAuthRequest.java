/*
 * A GET whose reply body reaches the listener as a String; this class adds nothing to
 * StringRequest.
 */
package com.ats.android.booking.util.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class StringAuthRequest extends StringRequest {

    public StringAuthRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }
}
