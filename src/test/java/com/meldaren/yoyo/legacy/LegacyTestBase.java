package com.meldaren.yoyo.legacy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.events.VehiclesLoadedEvent;
import com.meldaren.yoyo.legacy.models.VehicleModel;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.gallara.yoyo.api.Service;
import org.gallara.yoyo.api.response.VehicleResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Shared set-up of the legacy data-layer tests: a fresh stand-in server (stubs/server) that the
 * endpoint and web URL preferences point at, an activity whose application is YoyoApplication (for
 * the models), and a subscriber that collects every EventBus event for {@link #await}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LegacyTestBase {

    private static final long TIMEOUT_MS = 10000;

    protected StubServer mServer;
    protected Activity mActivity;
    protected Events mEvents;

    @Before
    public void setUpServerAndPreferences() throws Exception {
        mServer = StubServer.start(0);
        mActivity = Robolectric.buildActivity(Activity.class).get();
        YoyoPreferences.saveEndpointUrl(mActivity, mServer.url());
        YoyoPreferences.saveWebUrl(mActivity, mServer.url());
        LocaleHelper.saveLocale(mActivity, "tr_TR");
        // The filter singletons outlive a test in the same sandbox.
        VehicleFilterHelper.getInstance().clearFilters();
        Service.VehicleFilter.getInstance().clearFilter().setDateFilter(false);
        mEvents = new Events();
        EventBus.getDefault().register(mEvents);
    }

    @After
    public void tearDownServer() {
        EventBus.getDefault().unregister(mEvents);
        mServer.stop();
    }

    /** Waits for the next event of the type not yet taken, idling the main looper meanwhile. */
    protected <T> T await(Class<T> type) throws InterruptedException {
        return mEvents.await(type);
    }

    /**
     * Loads the vehicles as the vehicle screens do: the client for the endpoint, the filters
     * applied, then the load.
     */
    protected List<VehicleResponse> loadVehicles() throws InterruptedException {
        Service.getInstance(YoyoPreferences.getToken(mActivity), YoyoPreferences.getEndpointUrl(mActivity),
                Utils.getAppVersion(mActivity));
        VehicleFilterHelper.getInstance().applyFilters();
        VehicleModel.loadVehicles(mActivity);
        return await(VehiclesLoadedEvent.class).vehicles;
    }

    /** The key of each item, in order. */
    protected static <T, K> List<K> map(List<T> items, Function<T, K> key) {
        return items.stream().map(key).collect(Collectors.toList());
    }

    /** Collects every event posted on the default EventBus, on the thread that posts it. */
    public static class Events {
        private final List<Object> mReceived = new ArrayList<>();
        private CountDownLatch mArrival = new CountDownLatch(1);

        @Subscribe
        public synchronized void onEvent(Object event) {
            mReceived.add(event);
            mArrival.countDown();
        }

        <T> T await(Class<T> type) throws InterruptedException {
            long deadline = System.currentTimeMillis() + TIMEOUT_MS;
            while (true) {
                CountDownLatch arrival;
                synchronized (this) {
                    for (Iterator<Object> it = mReceived.iterator(); it.hasNext(); ) {
                        Object event = it.next();
                        if (type.isInstance(event)) {
                            it.remove();
                            return type.cast(event);
                        }
                    }
                    arrival = mArrival = new CountDownLatch(1);
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("No " + type.getSimpleName() + " within " + TIMEOUT_MS + " ms; got " + mReceived);
                }
                arrival.await(50, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
