/*
 * Holds one booking transaction read from a JSON object, either a room booking or a transportation
 * booking, plus the fields both kinds share. getProperties fills the fields in place and returns
 * the same instance, so a caller can write new TransactionsEntity().getProperties(obj) and then
 * read values through the getters. Every value is kept as the String that getString returns; no
 * dates, amounts or counts are parsed. Whether the cityName key is present decides which of the
 * two kind-specific groups is filled, and the other group is left as it was.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionsEntity extends JsonEntity<TransactionsEntity> {

    /**
     * Starts as an empty string rather than null, so getTransNo returns "" on an instance that has
     * not been parsed; every other field starts as null.
     */
    private String transNo="";
    private String itemCode;

    // SEMESTER
    private String semester;
    private String semesterDesc;

    //PERIOD
    private String periodCode;
    private String periodType;
    private String periodDesc;

    //ROOM DETAILS
    private String builingNo;
    private String builingDesc;
    private String modelCode;
    private String modelDesc;
    private String roomCode;
    private String roomNo;
    private String transStartDate;
    private String transEndDate;
    private String noOfDays;
    private String currCode;
    private String currencyDesc;
    private String noOfBeds;

    /**
     * Neither amount is parsed as a number; reservationAMT is only assigned through its setter,
     * since getProperties reads contractAMT but no reservation amount key.
     */
    private String reservationAMT;
    private String contractAMT;

    //ETC
    private String entryDate;
    /**
     * These three flags are stored as the raw strings from the JSON, so callers compare text
     * rather than test a boolean.
     */
    private String isUpdateAllowed;
    private String isConfirmAllowed;
    private String isWithdrawalAllowed;

    //Transportation Details
    private String cityName;
    private String cityNo;
    private String countryNo;
    private String noOfSeats;
    private String stationCode;
    private String stationDesc;
    private String transportationDesc;

    //ERROR MESSAGE
    private String updateErrorMsg;
    /**
     * The three error messages are optional in the JSON; when a key is absent the field keeps its
     * prior value, which is null on a fresh instance.
     */
    private String confirmErrorMsg;
    private String withDrawalErrorMsg;


    /**
     * Reads the JSON in three steps: one kind-specific group chosen by the cityName key, then the
     * shared fields, then the optional error messages. Each getString call throws JSONException
     * when its key is missing, and the fields assigned before that point keep their new values, so
     * a failed parse can leave the instance partly filled.
     */
    @Override
        public TransactionsEntity getProperties(final JSONObject jsonObject) throws JSONException {
            // mandatory
            if (jsonObject.has("cityName")){
                // A transportation record: once cityName is present, all seven transportation keys
                // are required, and the room fields such as roomNo and noOfBeds stay untouched, so
                // on a fresh instance they read back as null.
                setCityName(jsonObject.getString("cityName"));
                setCityNo(jsonObject.getString("cityNo"));
                setCountryNo(jsonObject.getString("countryNo"));
                setNoOfSeats(jsonObject.getString("noOfSeats"));
                setStationCode(jsonObject.getString("stationCode"));
                setStationDesc(jsonObject.getString("stationDesc"));
                setTransportationDesc(jsonObject.getString("transportationDesc"));
            }else{
                // A room record: without cityName all eight room keys are required, and the
                // transportation getters such as getCityName keep returning their earlier values,
                // which are null on a fresh instance.
                setBuilingNo(jsonObject.getString("builingNo"));
                setBuilingDesc(jsonObject.getString("builingDesc"));
                setModelCode(jsonObject.getString("modelCode"));
                setModelDesc(jsonObject.getString("modelDesc"));
                setRoomCode(jsonObject.getString("roomCode"));
                setRoomNo(jsonObject.getString("roomNo"));
                setNoOfDays(jsonObject.getString("noOfDays"));
                setNoOfBeds(jsonObject.getString("noOfBeds"));
            }
            // Shared fields are read for both kinds, so a transportation record still needs the
            // semester, period, date, flag, currency and contractAMT keys; for example an object
            // with cityName but no transEndDate throws here after the transportation fields and
            // the first two shared fields are already set.
            setSemesterDesc(jsonObject.getString("semesterDesc"));
            setTransStartDate(jsonObject.getString("transStartDate"));
            setTransEndDate(jsonObject.getString("transEndDate"));
            setPeriodCode(jsonObject.getString("periodCode"));
            setPeriodType(jsonObject.getString("periodType"));
            setPeriodDesc(jsonObject.getString("periodDesc"));
            setSemester(jsonObject.getString("semester"));
            setTransNo(jsonObject.getString("transNo"));
            setItemCode(jsonObject.getString("itemCode"));
            setIsWithdrawalAllowed(jsonObject.getString("isWithdrawalAllowed"));
            setIsUpdateAllowed(jsonObject.getString("isUpdateAllowed"));
            setIsConfirmAllowed(jsonObject.getString("isConfirmAllowed"));
            setEntryDate(jsonObject.getString("entryDate"));
            setCurrCode(jsonObject.getString("currCode"));
            setCurrencyDesc(jsonObject.getString("currencyDesc"));
            setContractAMT(jsonObject.getString("contractAMT"));


            // Assigned straight to the fields rather than through setters; has() guards each read,
            // so these keys may be omitted.
            if (jsonObject.has("updateErrorMsg")) {
                updateErrorMsg = jsonObject.getString("updateErrorMsg");
            }
            if (jsonObject.has("confirmErrorMsg")) {
                confirmErrorMsg = jsonObject.getString("confirmErrorMsg");
            }

            if (jsonObject.has("withDrawalErrorMsg")) {
                withDrawalErrorMsg = jsonObject.getString("withDrawalErrorMsg");
            }
            // Returning this lets the parse be chained onto construction; reusing one instance for
            // a second object can mix values, since the skipped group's fields and absent messages
            // are not reset.
            return this;
        }


    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getSemesterDesc() {
        return semesterDesc;
    }

    public void setSemesterDesc(String semesterDesc) {
        this.semesterDesc = semesterDesc;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public String getPeriodDesc() {
        return periodDesc;
    }

    public void setPeriodDesc(String periodDesc) {
        this.periodDesc = periodDesc;
    }

    public String getBuilingNo() {
        return builingNo;
    }

    public void setBuilingNo(String builingNo) {
        this.builingNo = builingNo;
    }

    public String getBuilingDesc() {
        return builingDesc;
    }

    public void setBuilingDesc(String builingDesc) {
        this.builingDesc = builingDesc;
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

    public String getTransStartDate() {
        return transStartDate;
    }

    public void setTransStartDate(String transStartDate) {
        this.transStartDate = transStartDate;
    }

    public String getTransEndDate() {
        return transEndDate;
    }

    public void setTransEndDate(String transEndDate) {
        this.transEndDate = transEndDate;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(String noOfDays) {
        this.noOfDays = noOfDays;
    }

    public String getCurrCode() {
        return currCode;
    }

    public void setCurrCode(String currCode) {
        this.currCode = currCode;
    }

    public String getCurrencyDesc() {
        return currencyDesc;
    }

    public void setCurrencyDesc(String currencyDesc) {
        this.currencyDesc = currencyDesc;
    }

    public String getNoOfBeds() {
        return noOfBeds;
    }

    public void setNoOfBeds(String noOfBeds) {
        this.noOfBeds = noOfBeds;
    }

    /**
     * Returns null unless setReservationAMT was called, because getProperties never assigns this
     * field.
     */
    public String getReservationAMT() {
        return reservationAMT;
    }

    public void setReservationAMT(String reservationAMT) {
        this.reservationAMT = reservationAMT;
    }

    public String getContractAMT() {
        return contractAMT;
    }

    public void setContractAMT(String contractAMT) {
        this.contractAMT = contractAMT;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    /**
     * Returns the raw flag text from the JSON; null until getProperties has run.
     */
    public String getIsUpdateAllowed() {
        return isUpdateAllowed;
    }

    public void setIsUpdateAllowed(String isUpdateAllowed) {
        this.isUpdateAllowed = isUpdateAllowed;
    }

    public String getIsConfirmAllowed() {
        return isConfirmAllowed;
    }

    public void setIsConfirmAllowed(String isConfirmAllowed) {
        this.isConfirmAllowed = isConfirmAllowed;
    }

    public String getIsWithdrawalAllowed() {
        return isWithdrawalAllowed;
    }

    public void setIsWithdrawalAllowed(String isWithdrawalAllowed) {
        this.isWithdrawalAllowed = isWithdrawalAllowed;
    }

    public String getUpdateErrorMsg() {
        return updateErrorMsg;
    }

    public void setUpdateErrorMsg(String updateErrorMsg) {
        this.updateErrorMsg = updateErrorMsg;
    }

    public String getConfirmErrorMsg() {
        return confirmErrorMsg;
    }

    public void setConfirmErrorMsg(String confirmErrorMsg) {
        this.confirmErrorMsg = confirmErrorMsg;
    }

    public String getWithDrawalErrorMsg() {
        return withDrawalErrorMsg;
    }

    public void setWithDrawalErrorMsg(String withDrawalErrorMsg) {
        this.withDrawalErrorMsg = withDrawalErrorMsg;
    }

    /**
     * Non-null after parsing only for transportation records, since cityName is the key that
     * selects that branch.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getCountryNo() {
        return countryNo;
    }

    public void setCountryNo(String countryNo) {
        this.countryNo = countryNo;
    }

    public String getNoOfSeats() {
        return noOfSeats;
    }

    public void setNoOfSeats(String noOfSeats) {
        this.noOfSeats = noOfSeats;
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

    public String getTransportationDesc() {
        return transportationDesc;
    }

    public void setTransportationDesc(String transportationDesc) {
        this.transportationDesc = transportationDesc;
    }
}
