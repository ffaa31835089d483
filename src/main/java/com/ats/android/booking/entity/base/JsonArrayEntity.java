/*
 * Base for entities built from a JSON array; subclasses implement getProperties returning T.
 */
package com.ats.android.booking.entity.base;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class JsonArrayEntity<T> {
    public abstract T getProperties(final JSONArray jsonArray) throws JSONException;
}
