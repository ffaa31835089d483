/*
 * Collects rooms from the "roomsBean" JSON array, building one RoomsBean per element in array
 * order.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomsEntity extends JsonEntity<RoomsEntity> {
    private List<RoomsBean> listOfRooms;

    /**
     * The list starts empty, so getListOfRooms returns null only after setListOfRooms(null).
     */
    public RoomsEntity() {
        this.listOfRooms = new ArrayList<>();
    }

    @Override
    public RoomsEntity getProperties(JSONObject jsonObject) throws JSONException {
        // Entries are appended, so calling getProperties twice on one instance duplicates every
        // room. An empty array leaves the list empty, and a missing key throws JSONException.
        for (int i = 0; i < jsonObject.getJSONArray("roomsBean").length(); ++i) {
            this.listOfRooms.add(new RoomsBean().getProperties(jsonObject.getJSONArray("roomsBean").getJSONObject(i)));
        }
        return this;
    }

    public List<RoomsBean> getListOfRooms() {
        return listOfRooms;
    }

    public void setListOfRooms(List<RoomsBean> listOfRooms) {
        this.listOfRooms = listOfRooms;
    }
}
