/*
 * Holds one period as read from the service, plus two fields that only a caller fills.
 * getProperties copies seven keys, each read with getString, onto this instance and returns it.
 * clone gives an independent copy. Every field is a String, the counts included, so callers parse
 * numbers themselves.
 */
package com.ats.android.booking.entity.period;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A full ("1") or daily ("2") period with its dd-MM-yyyy dates. periodStartDate and
 * periodEndDate are not in the JSON: PeriodActivity sets them to keep the offered range.
 */
public class PeriodBean extends JsonEntity<PeriodBean> implements Cloneable {
    /**
     * The field keeps the JSON key's spelling "peridCode", so renaming it must leave the key
     * string in getProperties unchanged.
     */
    private String peridCode;
    private String periodType;
    private String startDate;
    private String endDate;
    private String noOfDays;
    private String noOfAllowedBeds;
    private String noOfAllowedSeats;
    /**
     * getProperties never touches these two fields, so they stay null on a freshly parsed bean and
     * keep their values through a later getProperties call.
     */
    private String periodStartDate;
    private String periodEndDate;

    @Override
    public PeriodBean getProperties(JSONObject jsonObject) throws JSONException {
        // If any of the seven keys is missing, getString throws JSONException, and the fields read
        // before it stay set on this instance.
        setPeridCode(jsonObject.getString("peridCode"));
        setPeriodType(jsonObject.getString("periodType"));
        setStartDate(jsonObject.getString("startDate"));
        setEndDate(jsonObject.getString("endDate"));
        setNoOfDays(jsonObject.getString("noOfDays"));
        setNoOfAllowedBeds(jsonObject.getString("noOfAllowedBeds"));
        setNoOfAllowedSeats(jsonObject.getString("noOfAllowedSeats"));
        return this;
    }

    /** A copy for the user's choice, so that the user's own dates leave the offered period as it was. */
    @Override
    public PeriodBean clone() {
        try {
            // Object.clone copies the fields shallowly, which is enough because every field is an
            // immutable String; setting a date on the copy leaves the original unchanged.
            return (PeriodBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable; wrapping keeps the
            // override free of a checked exception.
            throw new AssertionError(e);
        }
    }

    public String getPeridCode() {
        return peridCode;
    }

    public void setPeridCode(String peridCode) {
        this.peridCode = peridCode;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(String noOfDays) {
        this.noOfDays = noOfDays;
    }

    public String getNoOfAllowedBeds() {
        return noOfAllowedBeds;
    }

    public void setNoOfAllowedBeds(String noOfAllowedBeds) {
        this.noOfAllowedBeds = noOfAllowedBeds;
    }

    public String getNoOfAllowedSeats() {
        return noOfAllowedSeats;
    }

    public void setNoOfAllowedSeats(String noOfAllowedSeats) {
        this.noOfAllowedSeats = noOfAllowedSeats;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public String getPeriodEndDate() {
        return periodEndDate;
    }

    public void setPeriodEndDate(String periodEndDate) {
        this.periodEndDate = periodEndDate;
    }
}
