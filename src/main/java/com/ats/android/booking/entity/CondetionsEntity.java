/*
 * Wraps a single condition text taken from the "conditionDesc" key of a JSON object. getProperties
 * throws JSONException if that key is missing and returns this same instance.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CondetionsEntity extends JsonEntity<CondetionsEntity> {
    private String conditionDesc;

    @Override
    public CondetionsEntity getProperties(JSONObject jsonObject) throws JSONException {

        setConditionDesc(jsonObject.getString("conditionDesc"));
        return this;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    public void setConditionDesc(String conditionDesc) {
        this.conditionDesc = conditionDesc;
    }
}
