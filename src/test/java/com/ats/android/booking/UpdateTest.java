/*
 * Walks the update of one housing reservation and one transportation contract. Each test swipes a
 * listed transaction and taps its update item, then steps through the period, place and kind
 * screens. It submits and reads the server's list to confirm the new room or station. The helpers
 * fix the order of these steps. The transactions screen must finish before a PeriodActivity
 * follows, and the submit button must read Update before its Yes and OK answers lead back to
 * MainActivity.
 */
package com.ats.android.booking;

import android.app.Activity;

import com.ats.android.booking.activity.MainActivity;
import com.ats.android.booking.activity.PeriodActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Updating a booking from the transactions list. */
public class UpdateTest extends AppTestBase {

    /** From a review row, swipes a transaction's row and taps update; returns the period screen. */
    private Activity update(Activity main, int review, int position, int index) throws Exception {
        click(main, review);
        Activity transactions = following(main);
        // index is the position of the menu item to tap. The caller must pick the item that opens
        // the period screen, since the assertions below fail otherwise.
        TransactionsTest.swipe(transactions, position).getChildAt(index).performClick();
        idle();
        assertTrue(transactions.isFinishing());
        Activity period = following(transactions);
        assertTrue(period instanceof PeriodActivity);
        return period;
    }

    private String send(Activity details) throws Exception {
        assertEquals("Update", text(details, R.id.buttonSubmit));
        click(details, R.id.buttonSubmit);
        String message = yesThenOk(dialog());
        assertTrue(next(details) instanceof MainActivity);
        return message;
    }

    @Test
    public void aHousingReservationMovesToAnotherRoom() throws Exception {
        Activity period = update(loginAs("ahmad", "ahmad123"), R.id.buttonReview, 0, 2);
        choose(period, 0, 0);
        click(period, R.id.buttonNext);
        Activity models = tap(following(period), R.id.listViewBuildings, 0);
        chooseModel(models, 1);
        Activity details = tap(models, R.id.listViewBuildingRooms, 1);
        // An empty bed count is refused with a toast before any dialog appears. Typing 2 then lets
        // the same submit go through.
        type(details, R.id.EditTextNumberOfRoomBeds, "");
        click(details, R.id.buttonSubmit);
        assertEquals(str(R.string.msg_the_number_entered_greater_than_zero), toast());
        type(details, R.id.EditTextNumberOfRoomBeds, "2");
        assertEquals("Booking No. 1001 has been updated.", send(details));
        String held = serverGet("/CommonWS/getHousingTransactions/2/2/231001");
        // held is passed as the failure message, so a mismatch prints the whole transaction list.
        assertTrue(held, held.contains("\"roomNo\":\"202\",\"noOfDays\":\"120\",\"noOfBeds\":\"2\""));
    }

    @Test
    public void aTransportationContractMovesToAnotherStation() throws Exception {
        Activity period = update(loginAs("ahmad", "ahmad123"), R.id.buttonReviewTransportation, 1, 0);
        choose(period, -1, -1);
        click(period, R.id.buttonNext);
        Activity types = tap(following(period), R.id.listViewBuildings, 0);
        Activity details = tap(types, R.id.listViewBuildingRooms, 0);
        assertEquals("Booking No. 1005 has been updated.", send(details));
        String held = serverGet("/TransportationWS/getTransportationTransactions/2/2/231001");
        assertTrue(held, held.contains("\"cityNo\":\"C1\"") && held.contains("\"stationCode\":\"S11\""));
    }
}
