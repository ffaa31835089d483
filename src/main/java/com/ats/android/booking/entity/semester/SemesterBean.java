/*
 * Holds semester and semesterDesc together with studentCurrCode and currDesc, read from a JSON
 * object by getProperties, which returns the same instance for chaining. All four keys are
 * required and read with getString in order, so a missing key throws JSONException after the
 * earlier fields are already set. studentCurrCode is assigned directly rather than through its
 * setter, which has the same effect because the setter only stores the value.
 */
package com.ats.android.booking.entity.semester;

import com.ats.android.booking.entity.base.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SemesterBean extends JsonEntity<SemesterBean> {
    private String semester;
    private String semesterDesc;
    private String studentCurrCode;
    private String currDesc;



    @Override
    public SemesterBean getProperties(JSONObject jsonObject) throws JSONException {
        setSemester(jsonObject.getString("semester"));
        setSemesterDesc(jsonObject.getString("semesterDesc"));
        studentCurrCode = jsonObject.getString("studentCurrCode");
        setCurrDesc(jsonObject.getString("currDesc"));
        return this;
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

    public String getStudentCurrCode() {
        return studentCurrCode;
    }

    public void setStudentCurrCode(String studentCurrCode) {
        this.studentCurrCode = studentCurrCode;
    }

    public String getCurrDesc() {
        return currDesc;
    }

    public void setCurrDesc(String currDesc) {
        this.currDesc = currDesc;
    }
}
