/*
 * Wraps one named Android SharedPreferences file, chosen by the name and mode given at
 * construction, behind typed save/getSave overloads for String, boolean and int, plus key removal.
 * Each call looks the file up again through the stored Context. Each write is committed before
 * returning, so the next getSave on any instance built with the same name sees it.
 */
package com.ats.android.booking.common.session;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {

    private String prefName;
    private int prefMode;
    private Context mContext;

    /**
     * The context is kept for the object's lifetime and used on every call. The name and mode are
     * passed unchanged to getSharedPreferences.
     */
    public UserPreferences(Context context, String prefName, int prefMode) {
        mContext = context;
        this.prefName = prefName;
        this.prefMode = prefMode;
    }

    public void save(String key, String value) {
        SharedPreferences sp = mContext.getSharedPreferences(this.prefName, this.prefMode);
        // commit() writes to storage before returning; its boolean result is dropped, so a failed
        // write is not reported to the caller.
        sp.edit().putString(key, value).commit();
    }

    /**
     * The overload is chosen by the default value's type. Reading a key that was stored under
     * another type makes SharedPreferences throw ClassCastException.
     */
    public String getSave(String key, String defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(this.prefName, this.prefMode);
        return sp.getString(key, defValue);
    }

    public void save(String key, boolean value) {
        SharedPreferences sp = mContext.getSharedPreferences(this.prefName, this.prefMode);
        sp.edit().putBoolean(key, value).commit();
    }

    public boolean getSave(String key, boolean defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(this.prefName, this.prefMode);
        return sp.getBoolean(key, defValue);
    }

    public void save(String key, int value) {
        SharedPreferences sp = mContext.getSharedPreferences(this.prefName, this.prefMode);
        sp.edit().putInt(key, value).commit();
    }

    public int getSave(String key, int defValue) {
        SharedPreferences sp = mContext.getSharedPreferences(this.prefName, this.prefMode);
        return sp.getInt(key, defValue);
    }

    public void remove(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(this.prefName, this.prefMode);
        sp.edit().remove(key).commit();
    }

}
