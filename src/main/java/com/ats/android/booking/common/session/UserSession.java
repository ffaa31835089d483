/*
 * Stores and reads the user's language settings, remember-me value and credentials in the
 * SharedPreferences file named PREF_NAME, through one UserPreferences instance. Each store method
 * writes one key, and retrieveAliveUserData reads all five keys back into a UserData. The remove
 * methods delete only the username and password.
 */
package com.ats.android.booking.common.session;

import android.content.Context;

public class UserSession {
    private UserPreferences userPref;

    public final static String PREF_NAME = "PrefUserSession";

    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    public final static int PREF_MODE = 0;

    public UserSession(Context mContext) {
        this.userPref = new UserPreferences(mContext, PREF_NAME, PREF_MODE);
    }

    public void storeAliveUserDataLanguage(int value) {
        this.userPref.save("language", value);
    }

    public void storeAliveUserDataPrimaryLanguage(int value) {
        this.userPref.save("primaryLanguage", value);
    }

    /**
     * The remember-me value is kept as text, so it must be read with a String default, as
     * retrieveAliveUserData does.
     */
    public void storeAliveUserDataRememberMe(String value) {
        this.userPref.save("rememberMe", value);
    }

    public void storeAliveUserDataUsername(String value) {
        this.userPref.save("username", value);
    }

    public void storeAliveUserDataPassword(String value) {
        this.userPref.save("password", value);
    }

    public int retrieveAppLang() {
        // Returns 0 when no language has been stored.
        return this.userPref.getSave("language", 0);
    }

    public String retrievePassword() {
        return this.userPref.getSave("password", "");
    }

    /**
     * Keys never stored, or removed, come back as empty strings for the text fields and 0 for both
     * language fields. For example, after removeUserDataPassword the password reads as "" while
     * the other fields keep their values.
     */
    public UserData retrieveAliveUserData() {
        UserData data = new UserData();
        data.setUsername(this.userPref.getSave("username", ""));
        data.setPassword(this.userPref.getSave("password", ""));
        data.setRememberMe(this.userPref.getSave("rememberMe", ""));
        data.setLanguage(this.userPref.getSave("language", 0));
        data.setPrimaryLanguage(this.userPref.getSave("primaryLanguage", 0));
        return data;
    }

    public void removeUserDataUsername() {
        this.userPref.remove("username");
    }

    public void removeUserDataPassword() {
        this.userPref.remove("password");
    }
}
