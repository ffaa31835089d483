/*
 * Checks the login screen's language toggle and ApplicationRoot's reapplication of the stored
 * language. The toggle finishes the login screen and the screen that follows shows the other
 * language. The choice is kept in UserSession, where the test reads 1 for Arabic and 2 for
 * English, and it still holds for the login and main menu that come after.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ats.android.booking.common.session.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The login screen's language button. */
public class LanguageTest extends AppTestBase {

    /**
     * The language button has no id, so the view tree is searched depth-first for the first Button
     * whose id is NO_ID. Any id-less Button earlier in the tree would be returned instead, and
     * null comes back when there is none.
     */
    private static Button languageButton(View view) {
        if (view instanceof Button && view.getId() == View.NO_ID) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = languageButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Activity switchLanguage(Activity login) throws Exception {
        languageButton(login.getWindow().getDecorView()).performClick();
        // Switching recreates the screen: the old login is finishing, and next returns the one
        // that replaces it.
        assertTrue(login.isFinishing());
        return next(login);
    }

    @Test
    public void switchesToArabicAndBackAndKeepsTheChoice() throws Exception {
        Activity arabic = switchLanguage(launch());
        assertEquals("تسجيل الدخول", text(arabic, R.id.buttonLogin));
        // Arabic also turns the layout direction to right-to-left, not just the strings.
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        assertEquals(1, new UserSession(arabic).retrieveAppLang());

        // the next start and the server speak Arabic too
        Activity main = loginAs("khalid", "khalid123");
        assertEquals("حجز سكن", text(main, R.id.buttonReservation));

        Activity english = switchLanguage(launch());
        assertEquals("Login", text(english, R.id.buttonLogin));
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
        // A second toggle from a newly launched login returns to English, so the toggle goes both
        // ways and the choice stored is overwritten.
        assertEquals(2, new UserSession(english).retrieveAppLang());
    }

    @Test
    public void applicationRootReappliesTheLanguageOnAConfigurationChange() {
        ApplicationRoot app = (ApplicationRoot) RuntimeEnvironment.getApplication();
        // With 1 stored before the configuration change, ApplicationRoot switches its resources to
        // the Arabic locale, so even the application context's strings come back in Arabic.
        new UserSession(app).storeAliveUserDataLanguage(1);
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        assertEquals("ar", app.getResources().getConfiguration().locale.getLanguage());
        assertEquals("تسجيل الدخول", app.getString(R.string.login));
    }
}
