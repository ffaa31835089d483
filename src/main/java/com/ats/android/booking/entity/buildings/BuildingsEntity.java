/*
 * Maps one service JSON object onto either the building pair or the city pair of fields, plus the
 * image name that both kinds carry. getProperties fills this instance and returns it, so use one
 * new instance per JSON object.
 */
package com.ats.android.booking.entity.buildings;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A building for housing or a city for transportation. The presence of the "buildingNo" key
 * decides which set is filled.
 */
public class BuildingsEntity extends JsonEntity<BuildingsEntity> {
    private String buildingNo;
    private String buildingDesc;
    private String cityNo;
    private String cityName;
    private String imageName;

    @Override
    public BuildingsEntity getProperties(JSONObject jsonObject) throws JSONException {
        // A building object without buildingDesc, or a city object without cityNo or cityName,
        // makes getString throw JSONException.
        if (jsonObject.has("buildingNo")) {
            setBuildingNo(jsonObject.getString("buildingNo"));
            setBuildingDesc(jsonObject.getString("buildingDesc"));
        } else {
            // The fields of the unused pair keep their old values, which are null on a new
            // instance; the tests rely on that null to tell a building from a city.
            setCityNo(jsonObject.getString("cityNo"));
            setCityName(jsonObject.getString("cityName"));
        }
        // Both kinds need imageName; if it is missing, getString throws after the other fields are
        // already set.
        setImageName(jsonObject.getString("imageName"));
        return this;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getBuildingDesc() {
        return buildingDesc;
    }

    public void setBuildingDesc(String buildingDesc) {
        this.buildingDesc = buildingDesc;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
