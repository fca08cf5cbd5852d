/*
 * Tests the Drive tab for members with a running reservation, a future reservation and none.
 * drive(member) signs each member in against a new stub server and stores that server in the field
 * that tearDown stops. Door-command answers are collected by registering an Answers instance on
 * the default EventBus, which receives YoyoService.CommandEvent. tearDown unregisters it so later
 * tests sharing the bus see no leftover subscriber. The countdown test compares the shown day
 * count with the reservation's startDate. The start test books vehicle 103 for 30 seconds ahead
 * through a paid server, waits past that time in real time and then advances the main looper.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.services.YoyoService;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.PaidStubServer;
import stubs.server.StubServer;

/**
 * The drive job through the Drive tab: a running reservation (its doors still taken after the app
 * was left before an answer), a later one (its countdown turning into the doors at the start), none.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {

    /** The door commands' answers, as the drive screen gets them. */
    public static class Answers {
        /**
         * A copy-on-write list lets events be added on the thread that posts them while the test
         * thread polls the size.
         */
        final List<YoyoService.CommandEvent> events = new CopyOnWriteArrayList<>();

        /**
         * With no thread mode given, EventBus calls this on whichever thread posted the event.
         */
        @Subscribe
        public void onCommandEvent(YoyoService.CommandEvent event) {
            events.add(event);
        }
    }

    private final Screens screens = new Screens();
    private final Answers answers = new Answers();
    private StubServer server;

    @After
    public void tearDown() {
        // The subscriber is removed from the shared default bus so that later tests do not collect
        // into this instance.
        EventBus.getDefault().unregister(answers);
        screens.close();
        server.stop();
    }

    @Test
    public void aRunningReservationShowsTheServersButtonsWhoseLockAndUnlockAreAnswered() throws Exception {
        // Member 1 holds the running reservation whose door buttons the server sends.
        Activity activity = drive(1);
        // Vehicle 101's buttons: lock, unlock, find my car and extend.
        waitFor(activity, R.id.fragment_drive_button_bottom);
        waitFor(activity, R.id.fragment_drive_extend_button);
        // Registered only once the screen is up, so that the list counts just the answers to the
        // taps below.
        EventBus.getDefault().register(answers);
        tap(waitFor(activity, R.id.fragment_drive_button_top_left));
        // Each answer is awaited before the next tap, so the events arrive in tap order: index 0
        // is the lock and index 1 the unlock.
        waitUntil(() -> answers.events.size() == 1);
        tap(waitFor(activity, R.id.fragment_drive_button_top_right));
        waitUntil(() -> answers.events.size() == 2);
        assertEquals("lockDoors", answers.events.get(0).getCommand());
        assertEquals("unlockDoors", answers.events.get(1).getCommand());
        assertTrue(answers.events.get(0).isSuccess() && answers.events.get(1).isSuccess());
    }

    @Test
    public void aDoorTapAnsweredWhileTheAppWasLeftLeavesTheDoorsWorking() throws Exception {
        Activity activity = drive(1);
        EventBus.getDefault().register(answers);
        // The lock tap, and the app left before its answer comes.
        waitFor(activity, R.id.fragment_drive_button_top_left).performClick();
        screens.leaveAndReturn(activity);
        // Exactly one answer after returning shows that the lock's answer still reached the
        // subscriber.
        assertEquals(1, answers.events.size());
        // A second tap must still be answered, showing that the door buttons work after the
        // return.
        tap(waitFor(activity, R.id.fragment_drive_button_top_left));
        waitUntil(() -> answers.events.size() == 2);
    }

    @Test
    public void aLaterReservationShowsTheCountdown() throws Exception {
        Activity activity = drive(3);
        // Member 3's first reservation record supplies the startDate that the countdown counts
        // towards.
        JsonObject reservation = Screens.records("reservations", "memberID", 3).get(0);
        TextView days = (TextView) waitFor(activity, R.id.fragment_drive_countdown_day_text_view);
        waitUntil(() -> days.getText().length() > 0);
        // toDays truncates, so 2 days and 23 hours left gives 2, which %02d formats as "02".
        long left = Duration.between(LocalDateTime.now(), Screens.time(reservation, "startDate")).toDays();
        assertEquals(String.format("%02d", left), days.getText().toString());
        // isShown is true only if the layout and all its ancestors are visible.
        assertTrue(waitFor(activity, R.id.fragment_drive_future_reservation_layout).isShown());
    }

    @Test
    public void aCountdownReachingTheStartShowsTheDoorsEvenAfterTheAppWasLeft() throws Exception {
        PaidStubServer paid = PaidStubServer.start(0);
        // Kept in the field so that tearDown stops this server too.
        server = paid;
        paid.setPaid(true);
        JsonObject member = Screens.records("members", "id", 2).get(0);
        Activity activity = screens.launch(server);
        Screens.signIn(activity, member.get("email").getAsString(), member.get("password").getAsString());
        // Member 2 (no valid reservation) books vehicle 103 from 30 s on, then opens the Drive tab.
        long start = System.currentTimeMillis() / 1000 + 30;
        // The booking goes straight to the payment URL, and a location containing "-success"
        // confirms the paid server accepted it.
        assertTrue(Screens.redirect(paid.url() + "reservations/payment.php?accessToken="
                + member.get("accessToken").getAsString() + "&vehicleID=103&startDate=" + start
                + "&endDate=" + (start + 3600)).contains("-success"));
        tap(waitFor(activity, R.id.nav_layout_drive));
        waitFor(activity, R.id.fragment_drive_future_reservation_layout);
        screens.leaveAndReturn(activity);
        // The reservation's start is compared with wall-clock time, which looper idling does not
        // advance, so real time must pass the start first.
        while (System.currentTimeMillis() / 1000 <= start) {
            Thread.sleep(100);
        }
        // The next minute's tick: the lock and unlock buttons of the running reservation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(activity, R.id.fragment_drive_button_top);
        // The future-reservation layout must be gone once the doors are shown.
        assertFalse(activity.findViewById(R.id.fragment_drive_future_reservation_layout).isShown());
    }

    @Test
    public void noValidReservationShowsTheNoReservationsScreen() throws Exception {
        // Member 2 has no valid reservation.
        Activity activity = drive(2);
        waitFor(activity, R.id.fragment_no_reservations_find_button);
    }

    /** The member with the id signed in, then the Drive tab. */
    private Activity drive(int member) throws Exception {
        // The member is looked up before the server starts, and the first record with that id is
        // used.
        JsonObject data = Screens.records("members", "id", member).get(0);
        // Each call starts a new server into the field, so every test calls drive at most once and
        // tearDown stops the server it started.
        server = StubServer.start(0);
        Activity activity = screens.launch(server);
        Screens.signIn(activity, data.get("email").getAsString(), data.get("password").getAsString());
        tap(waitFor(activity, R.id.nav_layout_drive));
        return activity;
    }
}
