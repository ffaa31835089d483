/*
 * Holds roomCode, roomNo, floorNo, floorRoomNo and busyBeds for one room, read from a JSON object,
 * each kept as the raw String that getString returns. getProperties fills all five fields and
 * returns the same instance, so it can be chained onto construction. All five keys are required
 * and read in order, so a missing key throws JSONException while the fields set before it keep
 * their new values. No value, busyBeds included, is parsed to a number.
 */
package com.ats.android.booking.entity.rooms;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomsEntity extends JsonEntity<RoomsEntity> {

    //Room_Details
    private String roomCode;
    private String roomNo;
    private String floorNo;
    private String floorRoomNo;
    private String busyBeds;


    @Override
    public RoomsEntity getProperties(JSONObject jsonObject) throws JSONException {

        // mandatory
        setRoomCode(jsonObject.getString("roomCode"));
        setRoomNo(jsonObject.getString("roomNo"));
        setFloorNo(jsonObject.getString("floorNo"));
        setFloorRoomNo(jsonObject.getString("floorRoomNo"));
        setBusyBeds(jsonObject.getString("busyBeds"));

        return this;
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

    public String getBusyBeds() {
        return busyBeds;
    }

    public void setBusyBeds(String busyBeds) {
        this.busyBeds = busyBeds;
    }
}
