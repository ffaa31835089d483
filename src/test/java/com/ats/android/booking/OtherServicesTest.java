/*
 * Checks that the other-services row opens WebViewURL, and that the URL it loads carries the app
 * language and the logged-in user name as query parameters.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.webkit.WebView;

import com.ats.android.booking.activity.WebViewURL;
import com.ats.android.booking.common.session.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other services opens the page for the app language and the user name. */
public class OtherServicesTest extends AppTestBase {

    private String page(Activity main) throws Exception {
        click(main, R.id.buttonOtherServices);
        Activity web = next(main);
        assertTrue(web instanceof WebViewURL);
        // The WebView is taken as the first child of the content frame, so it must be the screen's
        // root view.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void opensThePageForTheLanguageAndUser() throws Exception {
        assertEquals("http://myzone.campus.example:81/android/index.html?language=english&student_id=sara",
                page(loginAs("sara", "sara123")));
        // Storing language 1 before the next login makes the page ask for arabic; sara's page,
        // loaded before this test stored any language, asks for english.
        new UserSession(RuntimeEnvironment.getApplication()).storeAliveUserDataLanguage(1);
        assertEquals("http://myzone.campus.example:81/android/index.html?language=arabic&student_id=khalid",
                page(loginAs("khalid", "khalid123")));
    }
}
