/*
 * Checks YoyoReservationService, YoyoLocationService and Service.getMarkers directly, taking each
 * callback's result through Calls.value or Calls.await. One StubServer, started once for the class
 * and stopped after it, answers most calls; two tests start a one-off HttpServer with a fixed
 * reply to check how a response converts or reads, and one aims at a closed port to see the error
 * reach the callback. Dates are built relative to today, so the checks hold on any run day.
 */
package org.gallara.yoyo.api;

import static org.gallara.yoyo.api.Calls.DEVICE;
import static org.gallara.yoyo.api.Calls.LOCALE;
import static org.gallara.yoyo.api.Calls.VERSION;
import static org.gallara.yoyo.api.Calls.await;
import static org.gallara.yoyo.api.Calls.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;
import com.meldaren.yoyo.datasource.objects.api.ReservationKt;
import com.sun.net.httpserver.HttpServer;

import org.gallara.yoyo.api.response.ActiveReservationResponse;
import org.gallara.yoyo.api.response.BaseResponse;
import org.gallara.yoyo.api.response.LocationResponse;
import org.gallara.yoyo.api.response.ReservationResponse;
import org.gallara.yoyo.api.response.location.CityResponse;
import org.gallara.yoyo.api.response.location.DeliveryCostResponse;
import org.gallara.yoyo.api.response.location.DistrictResponse;
import org.gallara.yoyo.api.response.reservation.PriceResponse;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.StubServer;

/** YoyoReservationService, YoyoLocationService and Service.getMarkers. */
public class ReservationLocationTest {
    /**
     * Shared by all tests of the class; the services below point at its URL.
     */
    private static StubServer sServer;
    private static YoyoReservationService sReservations;
    private static YoyoLocationService sLocations;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = StubServer.start(0);
        sReservations = new YoyoReservationService(DEVICE, sServer.url(), VERSION);
        sLocations = new YoyoLocationService(DEVICE, sServer.url(), VERSION);
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Maps items to their ids in list order, so comparing with List.of checks both the ids and
     * their order.
     */
    private static <T> List<Integer> ids(List<T> items, Function<T, Integer> id) {
        return items.stream().map(id).collect(Collectors.toList());
    }

    /** "dd-MM-yyyy HH:mm", days from today, as the reserve screen sends dates. */
    private static String day(int days, String time) {
        LocalDate date = LocalDate.now().plusDays(days);
        // Day and month are zero-padded to two digits, so day 5 of month 3 gives "05-03-" followed
        // by the year and time.
        return String.format("%02d-%02d-%d %s", date.getDayOfMonth(), date.getMonthValue(), date.getYear(), time);
    }

    @Test
    public void reservationsAreTheMembersLatestFirst() throws Exception {
        // value fails the test if the callback got an error, so list is the reply itself,
        // successful or not.
        BaseResponse<List<ReservationResponse>> list = value(r -> sReservations.getReservations(LOCALE, "token-ayse", r::done));
        assertTrue(list.isSuccess());
        assertEquals(List.of(5003, 5002, 5001), ids(list.getData(), ReservationResponse::getId));
        assertEquals(List.of("valid", "valid", "completed"),
                list.getData().stream().map(ReservationResponse::getStatus).collect(Collectors.toList()));

        // An unknown token still reaches the callback as a reply, with result false and code 401,
        // not as an error.
        BaseResponse<List<ReservationResponse>> signedOut =
                value(r -> sReservations.getReservations(LOCALE, "token-nobody", r::done));
        assertFalse(signedOut.isSuccess());
        assertEquals(401, signedOut.getCode());
    }

    @Test
    public void priceAddsDeliveryAndTakesCreditsOff() throws Exception {
        // Vehicle 102 (Beşiktaş, district 2) for 3 hours, delivered from Üsküdar (3: 55), 20 credits off.
        boolean weekend = LocalDate.now().plusDays(2).getDayOfWeek().compareTo(DayOfWeek.SATURDAY) >= 0;
        // The 3 is the delivery district Üsküdar and 20f the credits to take off.
        PriceResponse price = value(r -> sReservations.getPrice("token-ayse", LOCALE, 102,
                day(2, "10:00"), day(2, "13:00"), 3, null, 20f, r::done));
        // The reply's message is the assertion text, so a refusal shows why.
        assertTrue(price.getMessage(), price.isSuccess());
        // Traced: a weekday gives 3 * 40 + 55 - 20 = 155, a weekend day 3 * 48 + 55 - 20 = 179.
        assertEquals(3 * (weekend ? 48 : 40) + 55 - 20, price.getPrice(), 0.001f);
        assertTrue(price.isStartDelivery() && price.isTeleport() && price.isCredits());

        // 101 is out on the active reservation 5002.
        PriceResponse busy = value(r -> sReservations.getPrice("token-ayse", LOCALE, 101,
                day(0, "12:00"), day(0, "14:00"), null, null, null, r::done));
        assertFalse(busy.isSuccess());
        assertEquals(999, busy.getCode());
        assertEquals(0f, busy.getPrice(), 0f);
    }

    @Test
    public void activeReservationCarriesItsDriveData() throws Exception {
        ActiveReservationResponse active = value(r -> sReservations.getActiveReservation(LOCALE, "token-ayse", r::done));
        assertTrue(active.isSuccess());
        assertEquals(5002, active.getData().getId());
        assertEquals(101, (int) active.getData().getVehicleId());
        ActiveReservationResponse.Drive drive = active.getIncluded().getDrive();
        assertEquals("lockDoors", drive.getButtons().get(0).getCommand());
        // The latitude is compared as text, so its six-decimal form matters, not just its value.
        assertEquals("40.987600", drive.getButtons().get(2).getLocation().getLatitude());
        assertEquals("YOYO-34YY101", drive.endpoints.get(0).endpoint);

        // With no running reservation the reply is 404 with result false.
        ActiveReservationResponse none = value(r -> sReservations.getActiveReservation(LOCALE, "token-jonas", r::done));
        assertFalse(none.isSuccess());
        assertEquals(404, none.getCode());
    }

    /** Delivered back to a district, with no end location, in a reply that leaves the vehicle out. */
    @Test
    public void reservationWithoutEndLocationOrVehicleConverts() throws Exception {
        // The reply has endDeliveryDistrictID but no end location and no vehicle object.
        HttpServer server = Calls.answering(200, "{\"result\": true, \"data\": {\"id\": 5007, \"vehicleID\": 101,"
                + " \"startLocationID\": 1, \"endDeliveryDistrictID\": 3}}");
        try {
            YoyoReservationService reservations = new YoyoReservationService(DEVICE, Calls.url(server), VERSION);
            // The explicit Result type lets value infer T, which an implicitly typed lambda
            // followed by getData() would leave open.
            ReservationResponse reservation = value((Calls.Result<ActiveReservationResponse> r) ->
                    reservations.getActiveReservation(LOCALE, "token-ayse", r::done)).getData();
            assertNull(ReservationKt.convert(reservation).getEndLocationId());
            JsonObject json = reservation.toJSON();
            // JsonObject.get returns null for a missing key, so isJsonNull here also requires both
            // keys to be written out as JSON null.
            assertTrue(json.get("endLocationId").isJsonNull() && json.get("vehicle").isJsonNull());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void citiesAndDistricts() throws Exception {
        CityResponse cities = value(r -> sLocations.getCities(LOCALE, r::done));
        // Cities 34 and 100 come back in that order; only 34 has delivery enabled.
        assertEquals(List.of(34, 100), ids(cities.getCities(), CityResponse.City::getId));
        assertTrue(cities.getCities().get(0).isDeliveryEnabled());
        assertFalse(cities.getCities().get(1).isDeliveryEnabled());

        DistrictResponse districts = value(r -> sLocations.getDistricts(LOCALE, r::done));
        assertEquals(List.of(1, 2, 3, 4, 5, 6), ids(districts.getDistricts(), DistrictResponse.District::getId));
        assertEquals(100, districts.getDistricts().get(4).getCityId());
    }

    @Test
    public void deliveryCostBetweenTwoDistricts() throws Exception {
        DeliveryCostResponse cost = value(r -> sLocations.getDeliveryCost(LOCALE, 4, 1, r::done));
        assertTrue(cost.isSuccess());
        assertEquals(70, cost.getPrice());

        // The pair 1 to 5 gets result false.
        DeliveryCostResponse none = value(r -> sLocations.getDeliveryCost(LOCALE, 1, 5, r::done));
        assertFalse(none.isSuccess());
    }

    @Test
    public void markersOfTheTypeNearestFirst() throws Exception {
        List<LocationResponse> teleport = value(r -> sLocations.getTeleportLocations(LOCALE, r::done));
        assertEquals(List.of(2), ids(teleport, LocationResponse::getId));

        // Service.getMarkers: the first String is the locale header, the second the type.
        Service service = new Service(DEVICE, sServer.url(), VERSION);
        // Markers of type "location" near the given point come back as 1, 2, 3, nearest first; the
        // gas station query near the other point gives only 4.
        List<LocationResponse> near = value(r -> service.getMarkers(LOCALE, "location", 40.9876, 29.0264, r::done));
        assertEquals(List.of(1, 2, 3), ids(near, LocationResponse::getId));
        List<LocationResponse> gas = value(r -> service.getMarkers(LOCALE, "gasStation", 52.52, 13.3886, r::done));
        assertEquals(List.of(4), ids(gas, LocationResponse::getId));
    }

    /** The teleport flag is its own key, whatever icon the location shows. */
    @Test
    public void teleportFlagIsReadFromItsOwnKey() throws Exception {
        // isTeleportEnabled comes as the string "yes" while the icon says "location", so a true
        // result shows the flag is read from its own key.
        HttpServer server = Calls.answering(200,
                "{\"result\": true, \"data\": [{\"id\": 7, \"isTeleportEnabled\": \"yes\", \"icon\": \"location\"}]}");
        try {
            YoyoLocationService locations = new YoyoLocationService(DEVICE, Calls.url(server), VERSION);
            assertTrue(value((Calls.Result<List<LocationResponse>> r) ->
                    locations.getTeleportLocations(LOCALE, r::done)).get(0).isTeleportEnabled());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noServerGivesTheCallbackTheError() throws Exception {
        // closedPortUrl binds a free port and releases it, so nothing listens there when the calls
        // run.
        String closed = Calls.closedPortUrl();
        YoyoReservationService reservations = new YoyoReservationService(DEVICE, closed, VERSION);
        // await rather than value, since value would throw on the error this test expects.
        Calls.Result<ActiveReservationResponse> active =
                await(r -> reservations.getActiveReservation(LOCALE, "token-ayse", r::done));
        assertNull(active.value);
        assertNotNull(active.error);

        YoyoLocationService locations = new YoyoLocationService(DEVICE, closed, VERSION);
        Calls.Result<List<LocationResponse>> teleport = await(r -> locations.getTeleportLocations(LOCALE, r::done));
        assertNull(teleport.value);
        assertNotNull(teleport.error);
    }
}
