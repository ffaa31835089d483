/*
 * Holds one room or station item from a building reply, depending on whether the JSON object has a
 * "roomCode" key. Both shapes carry an image name, a remaining price and a reservation price. A
 * room also carries bed counts, floor, room number and room price, while a station carries its own
 * code, description and price. Fields of the shape not read stay null, so callers must check which
 * shape they hold, for example by testing getRoomCode() for null.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildingRoomEntity extends JsonEntity<BuildingRoomEntity> {
    /**
     * Room-only fields run from here through roomPrice. Numbers arrive as text and are not parsed.
     */
    private String availableBeds;
    private String floorNo;
    private String noOfRoomBeds;
    private String roomCode;
    private String roomNo;
    private String roomPrice;
    /**
     * stationCode, stationDesc and stationPrice are set only for objects without "roomCode".
     */
    private String stationCode;
    private String stationDesc;
    /**
     * Filled in both shapes.
     */
    private String imageName;
    private String stationPrice;
    private String remainPrice;
    private String reservationPrice;

    @Override
    public BuildingRoomEntity getProperties(JSONObject jsonObject) throws JSONException {
        // Every key read in the chosen branch is required. A missing one makes getString throw
        // JSONException, leaving on this instance whatever fields were set before it.
        if (jsonObject.has("roomCode")) {
            setAvailableBeds(jsonObject.getString("availableBeds"));
            setFloorNo(jsonObject.getString("floorNo"));
            setNoOfRoomBeds(jsonObject.getString("noOfRoomBeds"));
            setRoomCode(jsonObject.getString("roomCode"));
            setRoomNo(jsonObject.getString("roomNo"));
            setRoomPrice(jsonObject.getString("roomPrice"));
            setImageName(jsonObject.getString("imageName"));
            setRemainPrice(jsonObject.getString("remainPrice"));
            setReservationPrice(jsonObject.getString("reservationPrice"));
        } else {
            // Assigned directly rather than through setStationPrice; the setter only stores the
            // value, so the result is the same.
            stationPrice = jsonObject.getString("stationPrice");
            setStationCode(jsonObject.getString("stationCode"));
            setStationDesc(jsonObject.getString("stationDesc"));
            // These three reads repeat the room branch, so image and price data are available
            // whichever shape arrives.
            setImageName(jsonObject.getString("imageName"));
            setRemainPrice(jsonObject.getString("remainPrice"));
            setReservationPrice(jsonObject.getString("reservationPrice"));
        }
        return this;
    }

    public String getAvailableBeds() {
        return availableBeds;
    }

    public void setAvailableBeds(String availableBeds) {
        this.availableBeds = availableBeds;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public String getNoOfRoomBeds() {
        return noOfRoomBeds;
    }

    public void setNoOfRoomBeds(String noOfRoomBeds) {
        this.noOfRoomBeds = noOfRoomBeds;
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

    public String getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(String roomPrice) {
        this.roomPrice = roomPrice;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationDesc() {
        return stationDesc;
    }

    public void setStationDesc(String stationDesc) {
        this.stationDesc = stationDesc;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getStationPrice() {
        return stationPrice;
    }

    public void setStationPrice(String stationPrice) {
        this.stationPrice = stationPrice;
    }

    public String getRemainPrice() {
        return remainPrice;
    }

    public void setRemainPrice(String remainPrice) {
        this.remainPrice = remainPrice;
    }

    public String getReservationPrice() {
        return reservationPrice;
    }

    public void setReservationPrice(String reservationPrice) {
        this.reservationPrice = reservationPrice;
    }
}
