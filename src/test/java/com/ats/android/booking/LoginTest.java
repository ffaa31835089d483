/*
 * Drives the login screen with different user names and passwords. A right pair opens the main
 * menu, while wrong or refused ones show toasts. An outdated version name sends the user to the
 * store page, and the remember-me box decides whether the fields come back filled. Answers to a
 * login request arrive later, so checks on them wait for the next started activity or the toast
 * text.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.CheckBox;

import com.ats.android.booking.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in from the login screen. */
public class LoginTest extends AppTestBase {

    @Test
    public void rightCredentialsOpenTheMainMenuWithTheStudentsName() throws Exception {
        Activity login = launch();
        enter(login, "ahmad", "ahmad123");
        // Peeking does not consume the started intent, unlike getNextStartedActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        assertEquals("Ahmad Ali", text(main, R.id.TextViewStudentName));
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusalsShowTheirMessages() throws Exception {
        Activity login = launch();
        // Empty fields are checked before any request is sent, so these toasts are asserted at
        // once, without waiting.
        enter(login, "", "x");
        assertEquals("Please enter the user name", toast());
        enter(login, "ahmad", "");
        assertEquals("Please enter the password", toast());

        enter(login, "ahmad", "wrong");
        waitFor(() -> "Invalid user name or password".equals(toast()));

        // A suspended account shows its message, and no activity is started.
        enter(login, "omar", "omar123");
        waitFor(() -> "Your account is suspended; please contact the housing office.".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // With the active network cleared, the login is refused without waiting and nothing is
        // started.
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        enter(login, "ahmad", "ahmad123");
        assertEquals("No internet connection", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anOutdatedVersionShowsTheMessageAndTheStorePage() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Setting the installed package's versionName to 0.9 makes the login answer treat the app
        // as unsupported.
        shadowOf(pm).getInternalMutablePackageInfo("com.ats.android.booking").versionName = "0.9";

        Activity login = launch();
        enter(login, "ahmad", "ahmad123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(toast().startsWith("This version of the app is no longer supported"));
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent uses the market scheme with the app's own package id.
        assertEquals("market://details?id=com.ats.android.booking", store.getDataString());
    }

    @Test
    public void rememberMeKeepsOrClearsTheSavedCredentials() throws Exception {
        Activity login = launch();
        // Remember-me starts ticked, so this successful login saves both fields.
        assertTrue(((CheckBox) login.findViewById(R.id.checkBoxRemember)).isChecked());
        enter(login, "ahmad", "ahmad123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity again = launch();
        assertEquals("ahmad", text(again, R.id.editTextUserName));
        assertEquals("ahmad123", text(again, R.id.editTextPassword));

        ((CheckBox) again.findViewById(R.id.checkBoxRemember)).setChecked(false);
        // Unticking the box on the second screen is enough to make the third launch show empty
        // fields; no login happens in between.
        Activity third = launch();
        assertEquals("", text(third, R.id.editTextUserName));
        assertEquals("", text(third, R.id.editTextPassword));
    }
}
