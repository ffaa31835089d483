/*
 * Feeds each JSON entity a hand-built object whose values equal their keys, so every getter's
 * result names the key it was read from. Each entity accepts one of two key sets and leaves the
 * fields of the other set null. It throws JSONException when a key its set requires is absent, and
 * assertRefused checks that rule. Runs under Robolectric so the Android org.json classes behave in
 * a plain JVM test.
 */
package com.ats.android.booking;

import com.ats.android.booking.entity.BuildingModelEntity;
import com.ats.android.booking.entity.BuildingRoomEntity;
import com.ats.android.booking.entity.TransactionsEntity;
import com.ats.android.booking.entity.base.JsonEntity;
import com.ats.android.booking.entity.buildings.BuildingsEntity;
import com.ats.android.booking.entity.period.PeriodBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** The entities read one of two JSON shapes, chosen by the presence of one key. */
@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {

    /** A JSON object whose every key holds its own name as value. */
    private static JSONObject json(String... keys) throws JSONException {
        JSONObject o = new JSONObject();
        // For example, json("a", "b") gives {"a":"a","b":"b"}; a repeated key is put again with
        // the same value.
        for (String k : keys) {
            o.put(k, k);
        }
        return o;
    }

    /**
     * Passes only if getProperties throws JSONException. An accepted object fails with the object
     * printed in the message, and any other exception propagates out of the test.
     */
    private static void assertRefused(JsonEntity<?> entity, JSONObject o) {
        try {
            entity.getProperties(o);
            fail("accepted " + o);
        } catch (JSONException expected) {
            // a mandatory key is missing
        }
    }

    @Test
    public void buildingsEntityReadsABuildingOrACity() throws Exception {
        // Building shape: no city keys are sent, so both city getters stay null.
        BuildingsEntity b = new BuildingsEntity().getProperties(json("buildingNo", "buildingDesc", "imageName"));
        assertEquals("buildingNo", b.getBuildingNo());
        assertEquals("buildingDesc", b.getBuildingDesc());
        assertEquals("imageName", b.getImageName());
        assertNull(b.getCityNo());
        assertNull(b.getCityName());

        // City shape: the same entity reads cityNo, cityName and imageName and leaves the building
        // fields null.
        BuildingsEntity c = new BuildingsEntity().getProperties(json("cityNo", "cityName", "imageName"));
        assertEquals("cityNo", c.getCityNo());
        assertEquals("cityName", c.getCityName());
        assertEquals("imageName", c.getImageName());
        assertNull(c.getBuildingNo());
        assertNull(c.getBuildingDesc());

        // Without imageName the building shape is refused, so that key is required there.
        assertRefused(new BuildingsEntity(), json("buildingNo", "buildingDesc"));
        // Refused although every city key is present, so an object carrying buildingNo is never
        // read as a city and still needs buildingDesc.
        assertRefused(new BuildingsEntity(), json("buildingNo", "cityNo", "cityName", "imageName"));
    }

    @Test
    public void buildingModelEntityReadsAModelOrATransportationType() throws Exception {
        // The model shape is read from four keys; dropping price, as the refusal below does, is
        // enough to reject it.
        BuildingModelEntity m = new BuildingModelEntity().getProperties(json("modelCode", "modelDesc", "count", "price"));
        assertEquals("modelCode", m.getModelCode());
        assertEquals("modelDesc", m.getModelDesc());
        assertEquals("count", m.getCount());
        assertEquals("price", m.getPrice());
        assertNull(m.getTransportationCode());
        assertNull(m.getTransportaionDesc());

        // Two keys alone make up the transportation-type shape, and the model getters stay null.
        BuildingModelEntity t = new BuildingModelEntity().getProperties(json("transportationCode", "transportaionDesc"));
        assertEquals("transportationCode", t.getTransportationCode());
        assertEquals("transportaionDesc", t.getTransportaionDesc());
        assertNull(t.getModelCode());
        assertNull(t.getPrice());

        assertRefused(new BuildingModelEntity(), json("modelCode", "modelDesc", "count"));
    }

    @Test
    public void buildingRoomEntityReadsARoomOrAStation() throws Exception {
        // These three keys belong to both shapes, so they are added to each object after the keys
        // only one shape uses.
        String[] shared = {"imageName", "remainPrice", "reservationPrice"};
        JSONObject room = json("roomCode", "roomNo", "floorNo", "availableBeds", "noOfRoomBeds", "roomPrice");
        JSONObject station = json("stationCode", "stationDesc", "stationPrice");
        for (String k : shared) {
            room.put(k, k);
            station.put(k, k);
        }
        BuildingRoomEntity r = new BuildingRoomEntity().getProperties(room);
        assertEquals("roomCode", r.getRoomCode());
        assertEquals("roomPrice", r.getRoomPrice());
        assertEquals("reservationPrice", r.getReservationPrice());
        assertNull(r.getStationCode());
        assertNull(r.getStationPrice());

        BuildingRoomEntity s = new BuildingRoomEntity().getProperties(station);
        assertEquals("stationCode", s.getStationCode());
        assertEquals("stationDesc", s.getStationDesc());
        assertEquals("stationPrice", s.getStationPrice());
        // remainPrice comes from the shared keys, so the shared part is read in the station shape
        // too.
        assertEquals("remainPrice", s.getRemainPrice());
        assertNull(s.getRoomCode());
        assertNull(s.getRoomPrice());

        // Dropping one station-only key is enough for the station shape to be refused.
        station.remove("stationPrice");
        assertRefused(new BuildingRoomEntity(), station);
    }

    @Test
    public void transactionsEntityReadsATripOrARoomAndErrorMessagesOnlyWhenSent() throws Exception {
        // Keys both transaction shapes require. A trip adds city, station and seat keys; a room
        // adds building, model, room, day and bed keys.
        String[] common = {"semester", "semesterDesc", "periodCode", "periodType", "periodDesc", "transNo", "itemCode",
                "transStartDate", "transEndDate", "entryDate", "currCode", "currencyDesc", "contractAMT",
                "isUpdateAllowed", "isConfirmAllowed", "isWithdrawalAllowed"};
        // The three error messages get real text rather than their own names, so the assertions
        // show they were read from the values.
        JSONObject trip = json(common).put("updateErrorMsg", "no update").put("confirmErrorMsg", "no confirm")
                .put("withDrawalErrorMsg", "no withdrawal");
        for (String k : new String[]{"cityName", "cityNo", "countryNo", "noOfSeats", "stationCode", "stationDesc", "transportationDesc"}) {
            trip.put(k, k);
        }
        TransactionsEntity t = new TransactionsEntity().getProperties(trip);
        assertEquals("cityName", t.getCityName());
        assertEquals("transportationDesc", t.getTransportationDesc());
        assertEquals("transNo", t.getTransNo());
        assertEquals("no update", t.getUpdateErrorMsg());
        assertEquals("no confirm", t.getConfirmErrorMsg());
        assertEquals("no withdrawal", t.getWithDrawalErrorMsg());
        assertNull(t.getRoomCode());
        assertNull(t.getBuilingNo());

        JSONObject room = json(common);
        for (String k : new String[]{"builingNo", "builingDesc", "modelCode", "modelDesc", "roomCode", "roomNo", "noOfDays", "noOfBeds"}) {
            room.put(k, k);
        }
        TransactionsEntity r = new TransactionsEntity().getProperties(room);
        assertEquals("builingNo", r.getBuilingNo());
        assertEquals("roomCode", r.getRoomCode());
        assertEquals("noOfBeds", r.getNoOfBeds());
        assertEquals("periodType", r.getPeriodType());
        assertNull(r.getCityName());
        assertNull(r.getStationCode());
        // The room object carries no error-message keys, and they come back null instead of
        // causing a refusal, so they are optional in both shapes.
        assertNull(r.getUpdateErrorMsg());
        assertNull(r.getConfirmErrorMsg());
        assertNull(r.getWithDrawalErrorMsg());

        // Removing a room-only key and then a shared key each cause a refusal.
        room.remove("noOfBeds");
        assertRefused(new TransactionsEntity(), room);
        trip.remove("transNo");
        assertRefused(new TransactionsEntity(), trip);
    }

    @Test
    public void periodBeanReadsEachKeyAndLeavesTheOfferedRangeUnset() throws Exception {
        // Seven keys are read; periodStartDate and periodEndDate have no key here and stay null
        // after reading.
        JSONObject o = json("peridCode", "periodType", "startDate", "endDate", "noOfDays", "noOfAllowedBeds", "noOfAllowedSeats");
        PeriodBean p = new PeriodBean().getProperties(o);
        assertEquals("peridCode", p.getPeridCode());
        assertEquals("periodType", p.getPeriodType());
        assertEquals("startDate", p.getStartDate());
        assertEquals("endDate", p.getEndDate());
        assertEquals("noOfDays", p.getNoOfDays());
        assertEquals("noOfAllowedBeds", p.getNoOfAllowedBeds());
        assertEquals("noOfAllowedSeats", p.getNoOfAllowedSeats());
        assertNull(p.getPeriodStartDate());
        assertNull(p.getPeriodEndDate());

        // Dropping noOfAllowedSeats alone is enough for a refusal.
        o.remove("noOfAllowedSeats");
        assertRefused(new PeriodBean(), o);
    }
}
