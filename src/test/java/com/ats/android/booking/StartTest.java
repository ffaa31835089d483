/*
 * Checks that the activity returned by launch() is the login screen, and that its button text and
 * layout direction follow the saved language: nothing saved gives English and left to right.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.view.View;

import com.ats.android.booking.activity.LoginActivity;
import com.ats.android.booking.common.session.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher opens the login screen in the saved language. */
public class StartTest extends AppTestBase {

    @Test
    public void opensLoginInEnglishWhenNoLanguageIsSaved() throws Exception {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        assertEquals("Login", text(login, R.id.buttonLogin));
        assertEquals(View.LAYOUT_DIRECTION_LTR, login.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void opensLoginInSavedArabic() throws Exception {
        // Saving language 1 before launching is the only difference from the first test, and it
        // switches the same button to Arabic text and the window to right to left.
        new UserSession(RuntimeEnvironment.getApplication()).storeAliveUserDataLanguage(1);
        Activity login = launch();
        assertEquals("تسجيل الدخول", text(login, R.id.buttonLogin));
        assertEquals(View.LAYOUT_DIRECTION_RTL, login.getWindow().getDecorView().getLayoutDirection());
    }
}
