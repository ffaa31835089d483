/*
 * Holds one room row of the list that RoomsEntity parses: busy beds, floor, the room's number on
 * its floor, its code and its overall number. Each value is copied as text through the setters, so
 * 3 busy beds is held as "3". All five keys must be present, or getProperties throws
 * JSONException.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomsBean extends JsonEntity<RoomsBean> {
    private String busyBeds;
    private String floorNo;
    /**
     * floorRoomNo and roomNo come from separate keys; neither is derived from the other or from
     * floorNo.
     */
    private String floorRoomNo;
    private String roomCode;
    private String roomNo;

    @Override
    public RoomsBean getProperties(JSONObject jsonObject) throws JSONException {
        setBusyBeds(jsonObject.getString("busyBeds"));
        setFloorNo(jsonObject.getString("floorNo"));
        setFloorRoomNo(jsonObject.getString("floorRoomNo"));
        setRoomCode(jsonObject.getString("roomCode"));
        setRoomNo(jsonObject.getString("roomNo"));
        return this;
    }

    public String getBusyBeds() {
        return busyBeds;
    }

    public void setBusyBeds(String busyBeds) {
        this.busyBeds = busyBeds;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public String getFloorRoomNo() {
        return floorRoomNo;
    }

    public void setFloorRoomNo(String floorRoomNo) {
        this.floorRoomNo = floorRoomNo;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
}
