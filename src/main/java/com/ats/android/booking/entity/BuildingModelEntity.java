/*
 * Holds one row of a building-model JSON reply, which comes in two shapes: a model row with count,
 * code, description and price, or a transportation row with a description and code. getProperties
 * tells them apart by whether the "modelCode" key is present. It fills only that shape's fields
 * and leaves the other shape's fields null.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildingModelEntity extends JsonEntity<BuildingModelEntity> {
    private String count;
    private String modelCode;
    private String modelDesc;
    private String price;
    private String transportaionDesc;
    private String transportationCode;

    @Override
    public BuildingModelEntity getProperties(JSONObject jsonObject) throws JSONException {


        // Once "modelCode" is present, the three other model keys must be present too, or
        // getString throws JSONException. JSON numbers are kept as text, so a price of 150 becomes
        // "150".
        if (jsonObject.has("modelCode")) {
            setCount(jsonObject.getString("count"));
            setModelCode(jsonObject.getString("modelCode"));
            setModelDesc(jsonObject.getString("modelDesc"));
            setPrice(jsonObject.getString("price"));
        } else {
            // Any object without "modelCode" is read as a transportation row, so an object
            // matching neither shape throws JSONException here.
            setTransportaionDesc(jsonObject.getString("transportaionDesc"));
            setTransportationCode(jsonObject.getString("transportationCode"));
        }
        return this;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelDesc() {
        return modelDesc;
    }

    public void setModelDesc(String modelDesc) {
        this.modelDesc = modelDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTransportaionDesc() {
        return transportaionDesc;
    }

    public void setTransportaionDesc(String transportaionDesc) {
        this.transportaionDesc = transportaionDesc;
    }

    public String getTransportationCode() {
        return transportationCode;
    }

    public void setTransportationCode(String transportationCode) {
        this.transportationCode = transportationCode;
    }
}
