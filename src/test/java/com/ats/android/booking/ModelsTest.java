/*
 * Opens the first building or city and then checks the models screen. It has one button per model
 * or transportation type in dynamicLinearLayout, and a list of rooms or stations for the selected
 * one. A full room refuses a tap with a toast, another model button reloads the list, and a tap on
 * an open room or station leads to the details screen.
 */
package com.ats.android.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ats.android.booking.activity.RoomDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The models or transportation types and their rooms or stations. */
public class ModelsTest extends AppTestBase {

    /**
     * Reads the label of the child at that index in dynamicLinearLayout; each child must be a
     * TextView, which includes a Button.
     */
    private static String button(Activity models, int index) {
        return ((TextView) ((LinearLayout) models.findViewById(R.id.dynamicLinearLayout)).getChildAt(index)).getText().toString();
    }

    @Test
    public void housingShowsAButtonPerModelAndItsRooms() throws Exception {
        Activity models = tap(buildings("khalid", R.id.buttonReservation, 0, 0), R.id.listViewBuildings, 0);
        assertEquals("Standard room", button(models, 0));
        assertEquals("Suite", button(models, 1));
        // Room 101 has 0 available beds, so it is the full room tapped below.
        View full = row(models, R.id.listViewBuildingRooms, 0);
        assertEquals("101", text(full, R.id.textViewRoomNumber));
        assertEquals("1", text(full, R.id.textViewFloorNumber));
        assertEquals("0", text(full, R.id.textViewAvailableBeds));
        // The price is shown with three decimals and the currency, as in 1500.000 SAR.
        assertEquals("1500.000 SAR", text(full, R.id.textViewRoomPrice));
        View withImage = row(models, R.id.listViewBuildingRooms, 1);
        assertEquals("2", text(withImage, R.id.textViewAvailableBeds));
        waitForImage((ImageView) withImage.findViewById(R.id.ImageViewRoomImage));

        ListView rooms = models.findViewById(R.id.listViewBuildingRooms);
        // The item click is made directly so the refusal can be checked: a full room only shows a
        // toast and starts nothing.
        rooms.performItemClick(full, 0, 0);
        assertEquals(str(R.string.msg_this_room_is_full), toast());
        assertNull(shadowOf(models).getNextStartedActivity());

        ((LinearLayout) models.findViewById(R.id.dynamicLinearLayout)).getChildAt(1).performClick();
        // The second model's rooms replace the list later, so the test polls until the first row
        // reads 201.
        waitFor(() -> rooms.getChildCount() > 0 && "201".equals(text(rooms.getChildAt(0), R.id.textViewRoomNumber)));
        assertTrue(tap(models, R.id.listViewBuildingRooms, 0) instanceof RoomDetailsActivity);
    }

    @Test
    public void transportationShowsATypeButtonAndItsStations() throws Exception {
        Activity types = tap(buildings("khalid", R.id.buttonReservationTransportation, 0, 0), R.id.listViewBuildings, 0);
        assertEquals("Bus", button(types, 0));
        assertEquals("Minibus", button(types, 1));
        // The station row reuses the room row's views. The number label shows station_Desc, the
        // number field shows the station name and the available-beds field shows the price, while
        // the right header part is hidden.
        View station = row(types, R.id.listViewBuildingRooms, 0);
        assertEquals(str(R.string.station_Desc), text(station, R.id.labelNumber));
        assertEquals("North gate", text(station, R.id.textViewRoomNumber));
        assertEquals("800.000 SAR", text(station, R.id.textViewAvailableBeds));
        assertEquals(View.GONE, station.findViewById(R.id.LinearHeaderright).getVisibility());
        assertTrue(tap(types, R.id.listViewBuildingRooms, 0) instanceof RoomDetailsActivity);
    }
}
