/*
 * Walks from login through a building or city list and a room list to the details screen. It
 * checks what the screen shows, how the beds or seats field changes prices and toasts, and what
 * the server holds after submit. AppTestBase starts a new server for each test, so the first
 * booking saved in every test is numbered 1009.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ats.android.booking.activity.MainActivity;
import com.ats.android.booking.activity.ModelsActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The details screen, its prices and limits, and the booking it sends. */
public class BookingTest extends AppTestBase {

    /** Presses submit and Yes; returns the server's message, after OK. */
    private static String submit(Activity details) throws Exception {
        // The click must open the are-you-sure dialog at once. yesThenOk then answers Yes, waits
        // for the server's answer dialog and presses OK.
        click(details, R.id.buttonSubmit);
        AlertDialog confirm = dialog();
        assertEquals(str(R.string.msg_are_you_sure_to_complete_this_operation), dialogMessage(confirm).toString());
        return yesThenOk(confirm);
    }

    /**
     * Compares the texts exactly as shown, three decimals included.
     */
    private static void assertPrices(Activity details, String room, String booking, String remaining) {
        assertEquals(room, text(details, R.id.textViewRoomPrice));
        assertEquals(booking, text(details, R.id.textViewBookingPrice));
        assertEquals(remaining, text(details, R.id.textViewRemainingAmount));
    }

    @Test
    public void aHousingReservationIsPricedPerBedAndSent() throws Exception {
        Activity models = tap(buildings("khalid", R.id.buttonReservation, 0, 0), R.id.listViewBuildings, 0);
        Activity details = tap(models, R.id.listViewBuildingRooms, 1);
        assertEquals("Room 102", text(details, R.id.textViewServiceName));
        assertEquals("Standard room", text(details, R.id.textViewModelOrType));
        assertEquals("01-02-2026 - 31-05-2026", text(details, R.id.textViewPeriod));
        assertEquals(str(R.string.make_reservation), text(details, R.id.buttonSubmit));
        assertEquals(2, ((LinearLayout) details.findViewById(R.id.dynamicLinearLayout)).getChildCount());
        waitForImage((ImageView) details.findViewById(R.id.ImageViewRoomImage));
        // With one bed, the room price is 1500.000 and the booking price is 300.000, a fifth of
        // it; the remaining amount is 1500 - 300 = 1200.000.
        assertPrices(details, "1500.000", "300.000", "1200.000");

        type(details, R.id.EditTextNumberOfRoomBeds, "3");
        // Three beds exceed the two the period allows. The toast names the limit in brackets, and
        // the prices stay at one bed.
        assertEquals(str(R.string.msg_the_number_of_beds_should_not_maximum_allowed) + "(2)", toast());
        assertPrices(details, "1500.000", "300.000", "1200.000");
        type(details, R.id.EditTextNumberOfRoomBeds, "0");
        assertEquals(str(R.string.msg_the_number_entered_greater_than_zero), toast());
        type(details, R.id.EditTextNumberOfRoomBeds, "");
        // Clearing the toast record proves the next toast comes from the submit click, not from
        // typing.
        ShadowToast.reset();
        click(details, R.id.buttonSubmit);
        assertEquals(str(R.string.msg_the_number_entered_greater_than_zero), toast());
        type(details, R.id.EditTextNumberOfRoomBeds, "2");
        // Two beds double every amount: 2 × 1500 = 3000.000, a fifth of that is 600.000, and 3000
        // - 600 = 2400.000.
        assertPrices(details, "3000.000", "600.000", "2400.000");

        assertEquals("Reservation No. 1009 has been saved.", submit(details));
        assertTrue(next(details) instanceof MainActivity);
        // The server's own records confirm the booking: transaction 1009 with two beds, and room
        // R12, the second row, now with no free beds.
        String held = serverGet("/CommonWS/getHousingTransactions/2/2/242004");
        assertTrue(held, held.contains("\"transNo\":\"1009\"") && held.contains("\"noOfBeds\":\"2\""));
        JSONArray rooms = new JSONArray(serverGet("/CommonWS/getBuildingRooms/2/2/252/HP1/B1/M1/1/1500/01-02-2026/31-05-2026/1/1"));
        assertEquals("R12", rooms.getJSONObject(1).getString("roomCode"));
        assertEquals("0", rooms.getJSONObject(1).getString("availableBeds"));
    }

    @Test
    public void aRoomWithFewerFreeBedsThanAllowedAndNoImagesShowsTheLogo() throws Exception {
        Activity models = tap(buildings("khalid", R.id.buttonReservation, 0, 0), R.id.listViewBuildings, 0);
        chooseModel(models, 1);
        Activity details = tap(models, R.id.listViewBuildingRooms, 0);
        assertEquals("Room 201", text(details, R.id.textViewServiceName));
        ImageView image = details.findViewById(R.id.ImageViewRoomImage);
        // With no images, the view shows the su_logo drawable. Two beds exceed the one free bed,
        // so the toast names 1 and the field is set back to 1.
        assertEquals(R.drawable.su_logo, shadowOf(image.getDrawable()).getCreatedFromResId());
        type(details, R.id.EditTextNumberOfRoomBeds, "2");
        assertEquals(str(R.string.msg_the_number_of_beds_should_not_maximum_available) + "(1)", toast());
        assertEquals("1", text(details, R.id.EditTextNumberOfRoomBeds));
    }

    @Test
    public void aHousingContractSendsTheTotalOnly() throws Exception {
        // Semester -1 lets the app take the only semester itself. A contract hides the booking
        // price row, and the server stores item code "2".
        Activity models = tap(buildings("sara", R.id.buttonContracting, -1, 0), R.id.listViewBuildings, 0);
        Activity details = tap(models, R.id.listViewBuildingRooms, 0);
        assertEquals(str(R.string.make_contract), text(details, R.id.buttonSubmit));
        assertEquals(View.GONE, details.findViewById(R.id.linearBookingPrice).getVisibility());
        assertEquals("Contract No. 1009 has been saved.", submit(details));
        assertTrue(serverGet("/CommonWS/getHousingTransactions/2/2/241002").contains("\"itemCode\":\"2\""));
    }

    @Test
    public void seatsAreLimitedByThePeriodAndTheServerRefusesAFullBus() throws Exception {
        Activity types = tap(buildings("khalid", R.id.buttonReservationTransportation, 0, 0), R.id.listViewBuildings, 0);
        chooseModel(types, 1);
        Activity details = tap(types, R.id.listViewBuildingRooms, 0);
        assertEquals("Station North gate", text(details, R.id.textViewServiceName));
        assertEquals(str(R.string.number_of_seats), text(details, R.id.labelNumberOfBeds));
        type(details, R.id.EditTextNumberOfRoomBeds, "3");
        // For transport, the limit comes from the period's allowed seats, 2 here.
        assertEquals(str(R.string.msg_the_number_of_seats_should_not_maximum_allowed) + "(2)", toast());
        type(details, R.id.EditTextNumberOfRoomBeds, "2");
        // Two seats at 800 give 1600.000; a fifth of that is 320.000 and 1280.000 remains.
        assertPrices(details, "1600.000", "320.000", "1280.000");

        // The server refuses two seats when only one is free, and after OK the app returns to the
        // types list. The same details screen can still submit one seat.
        assertEquals("Free seats left on the bus at this station: 1; seats asked for: 2.", submit(details));
        assertTrue(next(details) instanceof ModelsActivity);
        type(details, R.id.EditTextNumberOfRoomBeds, "1");
        assertEquals("Reservation No. 1009 has been saved.", submit(details));
    }

    @Test
    public void aSecondHousingBookingInTheSemesterIsRefused() throws Exception {
        Activity models = tap(buildings("khalid", R.id.buttonReservation, 0, 0), R.id.listViewBuildings, 0);
        Activity first = tap(models, R.id.listViewBuildingRooms, 1);
        Activity second = tap(models, R.id.listViewBuildingRooms, 1);
        // Both screens are for the same room. The second is saved first, so the first is refused
        // by the one-booking-per-semester rule and then leads back to the main menu.
        submit(second);
        assertEquals("You already hold a housing booking in this semester.", submit(first));
        assertTrue(next(first) instanceof MainActivity);
    }
}
