/*
 * Checks where FailerTypeHandler sends the user after a write request answers, given its isSuccess
 * and failureType strings. route builds a bare Robolectric activity, runs the handler's
 * constructor against it and returns the next intent started from it. assertOpens then requires
 * the target class and the CLEAR_TOP flag.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.content.Intent;

import com.ats.android.booking.activity.FailerTypeHandler;
import com.ats.android.booking.activity.MainActivity;
import com.ats.android.booking.activity.ModelsActivity;
import com.ats.android.booking.entity.InsertResponseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FailerTypeHandlerTest {

    /** What FailerTypeHandler starts for a write request's answer, or null when it starts nothing. */
    private static Intent route(String isSuccess, String failureType) {
        // A plain Activity is enough, since only the intent it is asked to start is inspected.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InsertResponseEntity response = new InsertResponseEntity();
        response.setIsSuccess(isSuccess);
        response.setFailureType(failureType);
        response.setShowMessage("msg");
        // The constructor alone does the routing; the instance is not kept.
        new FailerTypeHandler(response, activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Masking keeps only the CLEAR_TOP bit, so other flags the intent carries do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void successAndEachFailureTypeLeadToTheirScreen() {
        // Success returns to the main menu, as does failure type 1; failure type 2 goes back to
        // the models, and failure type 3 starts nothing, so route yields null.
        assertOpens(MainActivity.class, route("1", "0"));
        assertOpens(MainActivity.class, route("0", "1"));
        assertOpens(ModelsActivity.class, route("0", "2"));
        assertNull(route("0", "3"));
    }
}
