/*
 * Checks the list screen reached from the housing or the transportation reservation button. With
 * the housing button the list is titled Buildings and a row tap opens that building's models. With
 * the transportation button it lists cities, and a user with nothing to offer gets a toast
 * instead. Every screen comes from AppTestBase helpers, so the test keeps no state of its own.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ats.android.booking.activity.ModelsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The buildings or cities screen. */
public class BuildingsTest extends AppTestBase {

    @Test
    public void housingListsTheBuildingsAndATapOpensTheModels() throws Exception {
        Activity buildings = buildings("khalid", R.id.buttonReservation, 0, 0);
        assertEquals("Buildings", text(buildings, R.id.textViewServiceName));
        // Row index 1 is the second entry, so its label is Building 2, while the tap on index 0
        // below leads to the rooms of Building 1.
        View first = row(buildings, R.id.listViewBuildings, 1);
        assertEquals("Building 2 (men)", text(first, R.id.textViewBuilding));
        // The row's image is awaited rather than checked at once, so the row is only passed once
        // its image view has been filled.
        waitForImage((ImageView) first.findViewById(R.id.ImageViewBuilding));
        Activity models = tap(buildings, R.id.listViewBuildings, 0);
        assertTrue(models instanceof ModelsActivity);
        assertEquals("Rooms of Building 1 (men)", text(models, R.id.textViewServiceName));
    }

    @Test
    public void transportationListsTheCities() throws Exception {
        Activity cities = buildings("khalid", R.id.buttonReservationTransportation, 0, 0);
        assertEquals("Cities", text(cities, R.id.textViewServiceName));
        // The same list view and row layout serve cities, so the city name appears in the field
        // that holds a building label.
        assertEquals("Al Kharj", text(row(cities, R.id.listViewBuildings, 1), R.id.textViewBuilding));
        assertEquals("Bus stations of Riyadh", text(tap(cities, R.id.listViewBuildings, 0), R.id.textViewServiceName));
    }

    @Test
    public void noneShowsItsToast() throws Exception {
        // The same user and indexes reach an empty list under both buttons, and each button shows
        // its own message.
        buildings("sara", R.id.buttonReservation, 1, -1);
        assertEquals(str(R.string.msg_there_is_no_buildings), toast());
        buildings("sara", R.id.buttonReservationTransportation, 1, -1);
        assertEquals(str(R.string.msg_there_is_no_cities), toast());
    }
}
