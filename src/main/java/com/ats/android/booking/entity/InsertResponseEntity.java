/*
 * Carries the outcome of an insert request: whether it succeeded, a failure type and a message to
 * show. It is Serializable, so a parsed result can go through Java serialization. getProperties
 * needs all three keys and throws JSONException if any is missing.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertResponseEntity extends JsonEntity<InsertResponseEntity> implements Serializable {
    private String failureType;
    private String isSuccess;
    private String showMessage;

    @Override
    public InsertResponseEntity getProperties(JSONObject jsonObject) throws JSONException {


        // Order only matters on failure: a missing key stops parsing and leaves the later fields
        // null.
        setIsSuccess(jsonObject.getString("isSuccess"));
        setFailureType(jsonObject.getString("failureType"));
        setShowMessage(jsonObject.getString("showMessage"));


        return this;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getFailureType() {
        return failureType;
    }

    public void setFailureType(String failureType) {
        this.failureType = failureType;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }
}
