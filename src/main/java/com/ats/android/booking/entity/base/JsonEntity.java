/*
 * Base for entities built from one JSON object; subclasses implement getProperties returning T.
 */
package com.ats.android.booking.entity.base;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonEntity<T> {
    public abstract T getProperties(final JSONObject jsonObject) throws JSONException;
}
