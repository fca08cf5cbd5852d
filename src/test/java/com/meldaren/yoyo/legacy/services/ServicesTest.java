/*
 * Drives the legacy services and models against the server and checks the event each call posts:
 * the data on an answer, ApiErrorEvent with a code on a refusal, a failure message on a wrong
 * password, and null data or an ErrorEvent when no server answers. Each test starts a call and
 * takes the posted event through await. The last test points the endpoint at a stopped server, so
 * every load there takes its failure path.
 */
package com.meldaren.yoyo.legacy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldaren.yoyo.legacy.LegacyTestBase;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.events.ApiErrorEvent;
import com.meldaren.yoyo.legacy.events.AuthenticationEvent;
import com.meldaren.yoyo.legacy.events.CommonLoadedEvent;
import com.meldaren.yoyo.legacy.events.CreditsLoadedEvent;
import com.meldaren.yoyo.legacy.events.ErrorEvent;
import com.meldaren.yoyo.legacy.events.ReservationsLoadedEvent;
import com.meldaren.yoyo.legacy.events.VehicleScheduleLoadedEvent;
import com.meldaren.yoyo.legacy.events.VehiclesLoadedEvent;
import com.meldaren.yoyo.legacy.models.CreditModel;
import com.meldaren.yoyo.legacy.models.DistrictModel;
import com.meldaren.yoyo.legacy.models.ReservationModel;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.meldaren.yoyo.legacy.models.VehicleModel;

import java.util.Calendar;

import org.gallara.yoyo.api.response.ActiveReservationResponse;
import org.junit.Test;

import stubs.server.StubServer;

/**
 * The services' events for an answer, a refusal (ApiErrorEvent codes and failure messages) and a
 * failure (no server), as the screens subscribe to them.
 */
public class ServicesTest extends LegacyTestBase {

    /**
     * Locale string passed to the calls that take one.
     */
    private String locale() {
        return LocaleHelper.getLocaleString(mActivity);
    }

    @Test
    public void unknownToken_isRefusedWithTheSignedOutCode() throws Exception {
        // 401 is the code on which the main screen signs the member out.
        UserModel.loadUserInfo(mActivity, "token-unknown", locale());
        // The 401 refusal carries a message as well as its code.
        ApiErrorEvent refusal = await(ApiErrorEvent.class);
        assertEquals(401, refusal.getCode());
        assertNotNull(refusal.getMessage());

        // The same token is refused with 401 by the reservation and credit loads too.
        new ReservationService().loadReservations(mActivity, "token-unknown");
        assertEquals(401, await(ApiErrorEvent.class).getCode());
        new CreditModel(mActivity).loadCredits(mActivity, "token-unknown");
        assertEquals(401, await(ApiErrorEvent.class).getCode());
    }

    @Test
    public void wrongPassword_isRefusedWithAMessage() throws Exception {
        UserModel.authenticate(mActivity, "jonas@example.com", "wrong");
        AuthenticationEvent event = await(AuthenticationEvent.class);
        assertNotNull(event.failureMessage);
        // A failed sign-in gives the message and no response.
        assertNull(event.response);
    }

    @Test
    public void activeReservation_comesWithItsDriveButtons_orIsRefused() throws Exception {
        new ReservationService().loadActiveReservation(mActivity, "token-ayse");
        ActiveReservationResponse active = await(ReservationService.ActiveReservationLoadedEvent.class).getReservation();
        // 5002 is Ayşe's running reservation, whose drive data brings four buttons.
        assertEquals(5002, active.getData().getId());
        assertEquals(4, active.getIncluded().getDrive().getButtons().size());

        // Jonas has no reservation running now.
        new ReservationService().loadActiveReservation(mActivity, "token-jonas");
        ApiErrorEvent refusal = await(ApiErrorEvent.class);
        assertEquals(404, refusal.getCode());
        // This refusal has a code but no message.
        assertNull(refusal.getMessage());
    }

    @Test
    public void doorCommands_areTakenOnlyForTheActiveReservationsVehicle() throws Exception {
        // 101 is the vehicle of the active reservation 5002, so the lock command succeeds and the
        // event names the command it answers.
        new YoyoService().command(mActivity, "token-ayse", 101, "lockDoors", locale());
        YoyoService.CommandEvent locked = await(YoyoService.CommandEvent.class);
        assertTrue(locked.isSuccess());
        assertEquals("lockDoors", locked.getCommand());

        // 102 is not the active reservation's vehicle, so the command is refused with a message.
        new YoyoService().command(mActivity, "token-ayse", 102, "unlockDoors", locale());
        YoyoService.CommandEvent refused = await(YoyoService.CommandEvent.class);
        assertFalse(refused.isSuccess());
        assertNotNull(refused.getMessage());
    }

    @Test
    public void schedule_marksFreeAndBlockedSlots() throws Exception {
        new VehicleModel(mActivity).loadVehicleSchedule(mActivity, 103);
        VehicleScheduleLoadedEvent event = await(VehicleScheduleLoadedEvent.class);
        assertEquals(103, event.vehicleId);

        // 103 is in maintenance tomorrow from 9:00 to 13:00, and free the day after.
        Calendar slot = Calendar.getInstance();
        // The time is set to exactly 10:00:00.000 before moving a day ahead, so the Date key
        // equals a slot key in the schedule map; leftover seconds or milliseconds would miss it
        // and give null.
        slot.set(Calendar.HOUR_OF_DAY, 10);
        slot.set(Calendar.MINUTE, 0);
        slot.set(Calendar.SECOND, 0);
        slot.set(Calendar.MILLISECOND, 0);
        slot.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow 10:00 lies within the 9:00 to 13:00 maintenance and reads 2; the same hour a
        // day later reads 0.
        assertEquals(Integer.valueOf(2), event.schedule.get(slot.getTime()));
        slot.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(Integer.valueOf(0), event.schedule.get(slot.getTime()));
    }

    @Test
    public void districts_ofACity_areSavedAndListedByCity() throws Exception {
        // Districts are requested with the city id as text; the event's type tells the district
        // answer from other LocationService loads.
        new LocationService(mActivity).loadDistricts("34");
        LocationService.LoadEvent event = await(LocationService.LoadEvent.class);
        assertEquals(LocationService.LoadEvent.TYPE_DISTRICT, event.getType());

        DistrictModel model = new DistrictModel(mActivity);
        model.save(event.getDistricts());
        // City 34 has four districts, and district 5 is named Mitte.
        assertEquals(4, model.listByCityId(34).size());
        assertEquals("Mitte", model.findById(5).getName());
    }

    @Test
    public void withoutServer_eachLoadPostsItsFailureEvent() throws Exception {
        // Port 0 takes a free port; stopping the server at once leaves a URL where nothing
        // answers, and saving it as the endpoint sends each load below there.
        StubServer gone = StubServer.start(0);
        gone.stop();
        YoyoPreferences.saveEndpointUrl(mActivity, gone.url());

        UserModel.loadUserInfo(mActivity, "token-ayse", locale());
        assertNotNull(await(ErrorEvent.class).error);
        new ReservationModel(mActivity).loadReservations(mActivity, "token-ayse");
        // Each load shows failure its own way: ErrorEvent with an error, null reservations, null
        // credits with totals -1, a null common response, and null vehicles.
        assertNull(await(ReservationsLoadedEvent.class).reservations);
        new CreditModel(mActivity).loadCredits(mActivity, "token-ayse");
        CreditsLoadedEvent credits = await(CreditsLoadedEvent.class);
        assertNull(credits.credits);
        assertEquals(-1f, credits.totals, 0f);
        new YoyoService().loadCommon(mActivity, null, locale());
        assertNull(await(CommonLoadedEvent.class).response);
        assertNull(loadVehicles());
    }
}
