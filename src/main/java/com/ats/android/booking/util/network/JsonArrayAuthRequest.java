/*
 * Passes the URL and both listeners unchanged to JsonArrayRequest, which sends a GET and parses
 * the reply as a JSONArray; this class adds nothing.
 */
package com.ats.android.booking.util.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

public class JsonArrayAuthRequest extends JsonArrayRequest {

    public JsonArrayAuthRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
