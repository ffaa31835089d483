/*
 * Keeps the app's resource locale in line with the language code stored in the user session,
 * switching between English and Arabic. Each configuration change re-applies the stored code, so a
 * system change does not leave resources in another locale. Screens also call the language switch
 * directly when the user picks a language.
 */
package com.ats.android.booking;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.ats.android.booking.common.session.UserSession;

import java.util.Locale;

public class ApplicationRoot extends Application {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UserSession userPref = new UserSession(this);
        // Stored code 1 means Arabic; any other value, including an unset one, falls back to
        // English.
        if (userPref.retrieveAppLang() == 1) {
            changeApplicationLanguage("ar");
        } else {
            changeApplicationLanguage("en");
        }
    }

    public void changeApplicationLanguage(String langName) {
        // Copies the current configuration so that only the locale and layout direction change;
        // other settings such as font scale are kept.
        Configuration configuration = new Configuration(getResources()
                .getConfiguration());
        // Only the exact string "en" selects English; any other string, not just "ar", selects
        // Arabic.
        if (langName.equals("en")) {
            configuration.locale = Locale.ENGLISH;
            // setLayoutDirection exists only from API 17, so older devices get the new locale
            // without an explicit layout direction.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                configuration.setLayoutDirection(configuration.locale);
        } else {
            configuration.locale = new Locale("ar");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                configuration.setLayoutDirection(configuration.locale);
        }
        // Updates the shared application resources in place, so strings loaded afterwards use the
        // new locale; views that are already inflated keep their text until they are recreated.
        getResources().updateConfiguration(configuration,
                getResources().getDisplayMetrics());
    }

    /**
     * Prints the stack trace and logs the exception message under a fixed tag.
     */
    public void handleUncaughtException(Thread thread, Throwable e) {
        e.printStackTrace();
        Log.e("handleUncaughtException", e.getMessage());
    }
}
