/*
 * Checks how Service.VehicleFilter's settings narrow and order the vehicle list the StubServer
 * answers, and how getVehicleSchedule turns a vehicle's week into slot states. VehicleFilter is
 * one shared instance that builds through the shared Service. Before each test, the @Before method
 * calls Service.getInstance with this class's server url and resets every setting the tests touch.
 * The closed-port test calls getInstance with another url, so it depends on that reset before the
 * next test. Setters return the filter, so the tests chain them and pass the result to ids.
 */
package org.gallara.yoyo.api;

import static org.gallara.yoyo.api.Calls.DEVICE;
import static org.gallara.yoyo.api.Calls.LOCALE;
import static org.gallara.yoyo.api.Calls.VERSION;
import static org.gallara.yoyo.api.Calls.at;
import static org.gallara.yoyo.api.Calls.await;
import static org.gallara.yoyo.api.Calls.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.gallara.yoyo.api.Service.VehicleFilter;
import org.gallara.yoyo.api.response.VehicleResponse;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.StubServer;

/** Service.VehicleFilter (through the shared Service) and the vehicle schedule. */
public class VehicleTest {
    private static StubServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 picks any free port; one server serves all tests of the class.
        sServer = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** The shared filter keeps its settings between builds, so each test starts from none. */
    @Before
    public void clearFilter() {
        // The result is unused: the call is made only so that the shared Service, which
        // VehicleFilter builds through, uses this server.
        Service.getInstance(DEVICE, sServer.url(), VERSION);
        // The date flag and both dates are reset here as well as clearFilter's fields.
        VehicleFilter.getInstance().clearFilter().setDateFilter(false).setStartDate(null).setEndDate(null);
    }

    /** The ids of the vehicles the filter's build answers. */
    private static List<Integer> ids(VehicleFilter filter) throws InterruptedException {
        // Blocks until build's callback has run and keeps the server's order, so tests compare
        // sequences.
        List<VehicleResponse> vehicles = value(r -> filter.build(LOCALE, r::done));
        return vehicles.stream().map(VehicleResponse::getId).collect(Collectors.toList());
    }

    @Test
    public void eachFilterFieldNarrowsTheList() throws Exception {
        VehicleFilter filter = VehicleFilter.getInstance();
        // With no settings, all five vehicles come back in id order.
        assertEquals(List.of(101, 102, 103, 104, 105), ids(filter));

        assertEquals(List.of(104), ids(filter.setFuelTypes("electrical")));
        assertEquals(List.of(103, 104, 105), ids(filter.clearFilter().setGearTypes("automatic")));
        // Settings add up until clearFilter: gear "automatic" (103, 104, 105) plus tag "comfort"
        // leaves 103 and 105.
        assertEquals(List.of(103, 105), ids(filter.setTags("comfort")));
        // Several models go in one comma-separated string.
        assertEquals(List.of(101, 102), ids(filter.clearFilter().setModels("11,21")));
        assertEquals(List.of(102, 104), ids(filter.clearFilter().setLocations("2")));
        assertEquals(List.of(103), ids(filter.clearFilter().setVehicleId(103)));
    }

    @Test
    public void flagsRestrictOnlyWhenTrue() throws Exception {
        VehicleFilter filter = VehicleFilter.getInstance();
        assertEquals(List.of(102, 104), ids(filter.setTeleport(true)));
        // Setting teleport back to false lifts its restriction, so 102 and 104 here come from the
        // discount flag alone.
        assertEquals(List.of(102, 104), ids(filter.setTeleport(false).setDiscount(true)));
        assertEquals(List.of(101, 103, 105), ids(filter.setDiscount(false).setLongTerm(true)));
        // With every flag false, nothing is restricted and all five come back.
        assertEquals(List.of(101, 102, 103, 104, 105), ids(filter.setLongTerm(false)));
    }

    @Test
    public void coordinatesSortByDistanceAndMaxDistanceCuts() throws Exception {
        // Beside the Beşiktaş station (location 2); Kadıköy (location 1) is about 6 km away.
        VehicleFilter filter = VehicleFilter.getInstance().setCoordinates(41.0431, 29.0078);
        // Coordinates change the order from ids to nearest first: location 2's vehicles come
        // before location 1's.
        assertEquals(List.of(102, 104, 101, 103, 105), ids(filter));
        // The 1000 limit drops the location 1 vehicles about 6 km away and keeps the ones beside
        // the station.
        assertEquals(List.of(102, 104), ids(filter.setMaxDistance(1000)));
    }

    @Test
    public void datesAreSentOnlyWhileTheDateFilterIsOn() throws Exception {
        // Reservation 5003 holds vehicle 103 on day+3 from 10:00.
        VehicleFilter filter = VehicleFilter.getInstance()
                .setStartDate(at(3, "12:00")).setEndDate(at(3, "14:00"));
        // The dates are set but ignored while the date flag is off, so all five remain.
        assertEquals(List.of(101, 102, 103, 104, 105), ids(filter));
        // 12:00 to 14:00 on day+3 overlaps reservation 5003 from 10:00, so 103 drops out.
        assertEquals(List.of(101, 102, 104, 105), ids(filter.setDateFilter(true)));
        // 5002 holds 101 until day+1 18:00, 103 is in maintenance on day+1; 5005 is cancelled.
        assertEquals(List.of(102, 104, 105),
                ids(filter.setStartDate(at(0, "12:00")).setEndDate(at(2, "09:00"))));
        // Turning the flag off restores every vehicle even though the dates stay set.
        assertEquals(List.of(101, 102, 103, 104, 105), ids(filter.setDateFilter(false)));
    }

    @Test
    public void scheduleMapsSlotsToAvailableBusyOrOther() throws Exception {
        // Schedule keys are Dates, so lookups match only if at() strings parse to the exact slot
        // instants.
        SimpleDateFormat slot = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Service service = new Service(DEVICE, sServer.url(), VERSION);
        HashMap<Date, Integer> schedule = value(r -> service.getVehicleSchedule(LOCALE, 103, r::done));
        // A week of quarter-hour slots: 7 × 24 × 4 = 672 entries.
        assertEquals(7 * 24 * 4, schedule.size());
        assertEquals(Integer.valueOf(0), schedule.get(slot.parse(at(2, "10:00"))));
        assertEquals(Integer.valueOf(1), schedule.get(slot.parse(at(3, "10:00"))));
        // 0 is available, 1 busy and 2 another state, here maintenance.
        assertEquals(Integer.valueOf(2), schedule.get(slot.parse(at(1, "09:00"))));  // maintenance
        // 13:00 on day+1 is available again, so the maintenance covers only part of that day.
        assertEquals(Integer.valueOf(0), schedule.get(slot.parse(at(1, "13:00"))));

        HashMap<Date, Integer> active = value(r -> service.getVehicleSchedule(LOCALE, 101, r::done));
        assertEquals(Integer.valueOf(1), active.get(slot.parse(at(0, "00:00"))));
        // 101 is held until day+1 18:00: midnight today is busy and the 18:00 slot itself is free
        // again.
        assertEquals(Integer.valueOf(0), active.get(slot.parse(at(1, "18:00"))));
    }

    @Test
    public void noServerGivesTheFilterAndScheduleTheError() throws Exception {
        String closed = Calls.closedPortUrl();
        // Moves the shared Service to a closed port, so VehicleFilter's build fails as well.
        Service service = Service.getInstance(DEVICE, closed, VERSION);
        Calls.Result<List<VehicleResponse>> vehicles = await(r -> VehicleFilter.getInstance().build(LOCALE, r::done));
        assertNull(vehicles.value);
        // A failed build gives only an error, no list.
        assertNotNull(vehicles.error);

        Calls.Result<HashMap<Date, Integer>> schedule = await(r -> service.getVehicleSchedule(LOCALE, 101, r::done));
        assertNull(schedule.value);
        assertNotNull(schedule.error);
    }
}
