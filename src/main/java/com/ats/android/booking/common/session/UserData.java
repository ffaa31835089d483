/*
 * A mutable holder for a session's login name, password, a remember-me flag kept as text, and two
 * language codes as ints. It has no logic, so each getter returns exactly what the last setter
 * stored; an unset int reads as 0 and an unset String as null.
 */
package com.ats.android.booking.common.session;

public class UserData {
    private String username;
    private String password;
    private String rememberMe;
    private int language;
    private int primaryLanguage;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(String rememberMe) {
        this.rememberMe = rememberMe;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getPrimaryLanguage() {
        return primaryLanguage;
    }

    public void setPrimaryLanguage(int primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }
}
