/*
 * Checks ReservationModel: reservations fetched for a token are saved and listed latest first,
 * listActive filters saved reservations by status and dates, and the active reservation id is kept
 * between the static save, get and remove calls. The reservation helper builds API-style JSON
 * relative to the current time, so the date checks hold whenever the test runs.
 */
package com.meldaren.yoyo.legacy.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.meldaren.yoyo.legacy.LegacyTestBase;
import com.meldaren.yoyo.legacy.dao.Reservation;
import com.meldaren.yoyo.legacy.events.ReservationsLoadedEvent;
import com.meldaren.yoyo.legacy.events.ReservationsUpdatedEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.gallara.yoyo.api.response.ReservationResponse;
import org.junit.Test;

/**
 * The member's reservations as the account and drive screens load, save and list them, and the
 * selected reservation's id.
 */
public class ReservationModelTest extends LegacyTestBase {

    /** A reservation as the API sends it, its dates days away from now. */
    private static String reservation(int id, String status, int startDays, int endDays) {
        // Locale.US keeps the digits and fields of the date text independent of the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // 86,400,000 ms per day; being long, startDays * day is computed in long, so -3 days gives
        // now minus 259,200,000 ms without int overflow.
        long day = 24L * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        return "{\"id\":" + id + ",\"status\":\"" + status + "\""
                + ",\"startDate\":\"" + format.format(new Date(now + startDays * day)) + "\""
                + ",\"endDate\":\"" + format.format(new Date(now + endDays * day)) + "\"}";
    }

    @Test
    public void loadedReservations_areSavedAndListedLatestFirst() throws Exception {
        ReservationModel model = new ReservationModel(mActivity);
        model.loadReservations(mActivity, "token-ayse");
        model.saveReservations(await(ReservationsLoadedEvent.class).reservations);
        // The test waits for ReservationsUpdatedEvent after the save before reading the list.
        await(ReservationsUpdatedEvent.class);

        assertEquals(Arrays.asList(5003L, 5002L, 5001L), map(model.list(), Reservation::getId));
        Reservation current = model.findById(5002);
        assertEquals("Renault Clio", current.getVehicleName());
        assertEquals("Kadıköy Station", current.getStartLocationName());
    }

    @Test
    public void listActive_keepsValidReservationsNotYetFinished() throws Exception {
        // Built here: the stand-in server answers "reserved", "active" or "completed", never the
        // "valid" that the app looks for.
        String json = "[" + reservation(1, "valid", -1, 1) + "," + reservation(2, "valid", -3, -1) + ","
                + reservation(3, "cancelled", -1, 1) + "," + reservation(4, "valid", 3, 4) + "]";
        ReservationModel model = new ReservationModel(mActivity);
        model.saveReservations(Arrays.asList(new Gson().fromJson(json, ReservationResponse[].class)));

        // Traced: 1 runs from yesterday to tomorrow and stays; 2 ended yesterday and 3 is
        // cancelled, so both drop; 4 starts in three days and stays, listed ahead of 1.
        assertEquals(Arrays.asList(4L, 1L), map(model.listActive(), Reservation::getId));
        // An empty answer keeps what is stored.
        model.saveReservations(new ArrayList<>());
        assertEquals(4, model.list().size());
    }

    @Test
    public void activeReservationId_isKeptUntilRemoved() {
        // With nothing saved the id reads as -1.
        assertEquals(-1, ReservationModel.getActiveReservationId(mActivity));
        ReservationModel.saveActiveReservationId(mActivity, 5002);
        assertEquals(5002, ReservationModel.getActiveReservationId(mActivity));
        ReservationModel.removeActiveReservation(mActivity);
        assertEquals(-1, ReservationModel.getActiveReservationId(mActivity));
    }
}
