/*
 * Holds a student's profile read from JSON as strings: name, id, gender, primary language, joining
 * semester, and an isAllowed flag with its error message. getProperties needs all seven keys,
 * throws JSONException at the first missing one, and returns this instance. The class is
 * Serializable for Java serialization.
 */
package com.ats.android.booking.entity;

import com.ats.android.booking.entity.base.JsonEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Student Data Entity ..
 */
public class StudentDataEntity extends JsonEntity<StudentDataEntity> implements Serializable {
    private String errorMsg;
    private String gender;
    private String isAllowed;
    private String joinSemester;
    private String primaryLang;
    private String studentId;
    private String studentName;

    @Override

    public StudentDataEntity getProperties(JSONObject jsonObject) throws JSONException {
        // Keys are read one at a time into this instance, so a failure partway leaves the earlier
        // fields set and the later ones null.
        setStudentName(jsonObject.getString("studentName"));
        setStudentId(jsonObject.getString("studentId"));
        setGender(jsonObject.getString("gender"));
        setPrimaryLang(jsonObject.getString("primaryLang"));
        setIsAllowed(jsonObject.getString("isAllowed"));
        setErrorMsg(jsonObject.getString("errorMsg"));
        setJoinSemester(jsonObject.getString("joinSemester"));

        return this;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the stored value as it is, which is null before getProperties runs, unlike
     * LoginEntity.getPrimaryLang, which substitutes "2".
     */
    public String getPrimaryLang() {
        return primaryLang;
    }

    public void setPrimaryLang(String primaryLang) {
        this.primaryLang = primaryLang;
    }

    public String getIsAllowed() {
        return isAllowed;
    }

    public void setIsAllowed(String isAllowed) {
        this.isAllowed = isAllowed;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getJoinSemester() {
        return joinSemester;
    }

    public void setJoinSemester(String joinSemester) {
        this.joinSemester = joinSemester;
    }
}
