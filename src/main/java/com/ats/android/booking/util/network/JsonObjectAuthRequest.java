/*
 * A GET whose reply is parsed as a JSONObject; the cast of null selects the constructor overload
 * that takes a JSONObject body, and no body is sent.
 */
package com.ats.android.booking.util.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class JsonObjectAuthRequest extends JsonObjectRequest {

    public JsonObjectAuthRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, (JSONObject) null, listener, errorListener);
    }
}
