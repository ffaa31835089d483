/*
 * Reads the server's answer to a submit check: an isProceed flag and an error message, both kept
 * as the strings getString returns. Both keys are required, and a missing one makes getProperties
 * throw JSONException.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckSubmitValidationEntity extends JsonEntity<CheckSubmitValidationEntity> {
    /**
     * Not parsed to a boolean, so callers compare the text themselves.
     */
    private String isProceed;
    private String errorMsg;

    @Override
    public CheckSubmitValidationEntity getProperties(JSONObject jsonObject) throws JSONException {
        setIsProceed(jsonObject.getString("isProceed"));
        setErrorMsg(jsonObject.getString("errorMsg"));
        return this;
    }

    public String getIsProceed() {
        return isProceed;
    }

    public void setIsProceed(String isProceed) {
        this.isProceed = isProceed;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
