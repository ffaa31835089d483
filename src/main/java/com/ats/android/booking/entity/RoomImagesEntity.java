/*
 * Describes one room image: its file name and an isMain marker kept as text. getProperties reads
 * both keys, throws JSONException if either is absent, and returns this instance so it can be
 * created and filled in one expression.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomImagesEntity extends JsonEntity<RoomImagesEntity> {
    private String imageName;
    private String isMain;

    @Override
    public RoomImagesEntity getProperties(JSONObject jsonObject) throws JSONException {
        setImageName(jsonObject.getString("imageName"));
        setIsMain(jsonObject.getString("isMain"));

        return this;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getIsMain() {
        return isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }
}
