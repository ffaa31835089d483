/*
 * Checks the main menu after logging in as different users. Each row's label, enabled state and
 * text colour must agree with what that user is offered. Pressing back finishes the menu and
 * starts the login screen.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.widget.TextView;

import com.ats.android.booking.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu's rows and back. */
public class MainMenuTest extends AppTestBase {

    /**
     * Enabled rows use label_blue and disabled ones bahit_color. The label is passed as the
     * assertion message, so a failure names the row.
     */
    private static void assertRow(Activity main, int id, String label, boolean enabled) {
        TextView row = main.findViewById(id);
        assertEquals(label, row.getText().toString());
        assertEquals(label, enabled, row.isEnabled());
        assertEquals(label, main.getColor(enabled ? R.color.label_blue : R.color.bahit_color), row.getCurrentTextColor());
    }

    @Test
    public void rowsTakeLabelsAndEnabledStateFromBothServiceLists() throws Exception {
        Activity main = loginAs("khalid", "khalid123");
        // For khalid only the housing contract row is disabled. For sara that row is enabled and
        // the transportation contract row is disabled, so the state depends on the user rather
        // than on the layout.
        assertRow(main, R.id.buttonReservation, "Housing reservation", true);
        assertRow(main, R.id.buttonContracting, "Housing contract", false);
        assertRow(main, R.id.buttonReview, "Review bookings", true);
        assertRow(main, R.id.buttonReservationTransportation, "Transportation reservation", true);
        assertRow(main, R.id.buttonContractingTransportation, "Transportation contract", true);

        Activity sara = loginAs("sara", "sara123");
        assertRow(sara, R.id.buttonContracting, "Housing contract", true);
        assertRow(sara, R.id.buttonContractingTransportation, "Transportation contract", false);
    }

    @Test
    public void backReturnsToLogin() throws Exception {
        Activity main = loginAs("khalid", "khalid123");
        // Back does not just close the menu: it finishes it and explicitly starts LoginActivity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
