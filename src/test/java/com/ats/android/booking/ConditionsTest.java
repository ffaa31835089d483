/*
 * Checks the conditions screen that sits between a main-menu button and the period screen. When
 * there are conditions to show, it waits for OK. When there are none, it finishes itself and the
 * period screen follows.
 */
package com.ats.android.booking;

import android.app.Activity;

import com.ats.android.booking.activity.ConditionsActivity;
import com.ats.android.booking.activity.PeriodActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The conditions of a reservation or contracting row. */
public class ConditionsTest extends AppTestBase {

    @Test
    public void showsTheConditionsAndOkOpensThePeriods() throws Exception {
        Activity main = loginAs("khalid", "khalid123");
        click(main, R.id.buttonReservation);
        Activity conditions = following(main);
        assertTrue(conditions instanceof ConditionsActivity);
        // The condition text comes from the server answer for this user and service and is shown
        // whole in textViewCondetion.
        assertEquals("A reservation is provisional: confirm it before the period starts; the booking price is paid on confirmation.",
                text(conditions, R.id.textViewCondetion));
        click(conditions, R.id.btnOk);
        assertTrue(following(conditions) instanceof PeriodActivity);
    }

    @Test
    public void withoutConditionsGoesStraightToThePeriods() throws Exception {
        Activity main = loginAs("khalid", "khalid123");
        click(main, R.id.buttonContractingTransportation);
        Activity conditions = following(main);
        // The contracting-transportation button has no conditions for this user, so the screen
        // finishes on its own; the test waits for that before asking for the screen that replaces
        // it.
        waitFor(conditions::isFinishing);
        assertTrue(next(conditions) instanceof PeriodActivity);
    }
}
