/*
 * Holds one housing service entry read from JSON: its service code and description, an item code
 * and an isEnabled flag. getProperties requires all four keys, throws JSONException on the first
 * one absent, and returns this instance.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHousingServicesEntity extends JsonEntity<GetHousingServicesEntity> {
    private String isEnabled;
    private String itemCode;
    private String serviceCode;
    private String serviceDesc;

    @Override
    public GetHousingServicesEntity getProperties(JSONObject jsonObject) throws JSONException {
        setServiceCode(jsonObject.getString("serviceCode"));
        setServiceDesc(jsonObject.getString("serviceDesc"));
        setItemCode(jsonObject.getString("itemCode"));
        // isEnabled stays a string: a JSON boolean true arrives as "true", so comparisons must be
        // made on the text.
        setIsEnabled(jsonObject.getString("isEnabled"));
        return this;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }
}
