/*
 * Checks the reservation data source, built on the legacy strategy, against the test server.
 * load() clears the saved active reservation id, starts activeReservation, polls until the id
 * reads 5002 and then reads that row back from Room. The test loads twice to show that the second
 * load replaces the drive options.
 */
package com.meldaren.yoyo.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.meldaren.yoyo.datasource.objects.db.ActiveReservation;
import com.meldaren.yoyo.datasource.objects.db.DriveButton;
import com.meldaren.yoyo.datasource.objects.db.DriveEndpoint;
import com.meldaren.yoyo.legacy.models.ReservationModel;

import java.util.List;

import org.junit.Test;

/** The active reservation as the drive screen loads and reads it. */
public class ReservationDataSourceTest extends DataSourceTestBase {

    /** Loads the active reservation; its id is saved last, once everything is stored. */
    private ActiveReservation load() throws InterruptedException {
        // Resetting to -1 first makes the wait below see this load's own save of 5002 rather than
        // one left by an earlier load.
        ReservationModel.saveActiveReservationId(mActivity, -1);
        new ReservationDataSource(new LegacyStrategy()).activeReservation(mActivity);
        waitUntil(() -> ReservationModel.getActiveReservationId(mActivity) == 5002);
        return database().reservationDao().findActiveById(5002);
    }

    @Test
    public void activeReservation_storesItWithItsDriveOptions_andReplacesThem() throws Exception {
        signIn();

        ActiveReservation active = load();

        assertEquals(5002, active.getReservation().getId());
        assertEquals(101, active.getVehicle().getId());
        assertEquals("Renault Clio", active.getVehicle().getName());
        assertEquals("Kadıköy Station", active.getStartLocation().getName());
        assertEquals("Kadıköy Station", active.getEndLocation().getName());
        assertEquals(List.of("Lock", "Unlock", "Find my car", "Extend"), map(active.getButtons(), DriveButton::getText));
        assertEquals(List.of("bluetooth"), map(active.getEndpoints(), DriveEndpoint::getType));
        assertEquals("YOYO-34YY101", active.getEndpoints().get(0).getEndpoint());
        assertEquals("bt-34yy101-8f3a1c", active.getEndpoints().get(0).getAuthentication().getToken());

        // A second load replaces the buttons and endpoints rather than adding to them.
        ActiveReservation again = load();

        // The button texts match in the same order, yet the loop below finds none of the old
        // button ids among the new rows, so the rows were deleted and inserted again rather than
        // appended.
        assertEquals(map(active.getButtons(), DriveButton::getText), map(again.getButtons(), DriveButton::getText));
        assertEquals(1, again.getEndpoints().size());
        for (DriveButton button : again.getButtons()) {
            assertFalse(map(active.getButtons(), DriveButton::getId).contains(button.getId()));
        }
        // The single endpoint also gets a new id, so it too was replaced rather than kept.
        assertFalse(active.getEndpoints().get(0).getId() == again.getEndpoints().get(0).getId());
    }
}
