package com.meldaren.yoyo.datasource;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meldaren.yoyo.legacy.LegacyTestBase;
import com.meldaren.yoyo.legacy.models.UserModel;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.After;

/**
 * Shared set-up of the Room data source tests: the legacy set-up (stand-in server, endpoint and
 * locale preferences), a fresh database each test, and waiting for the data sources' coroutines.
 */
public abstract class DataSourceTestBase extends LegacyTestBase {

    private static final long TIMEOUT_MS = 10000;

    /** The database is one per process; each test gets its own, as a fresh app would. */
    @After
    public void closeDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
            instance.set(null, null);
        }
    }

    protected AppDatabase database() {
        return AppDatabase.Companion.instance(mActivity);
    }

    /** Signs Ayşe in as the sign-in screen leaves her: her access token saved. */
    protected void signIn() {
        UserModel.saveUserToken(mActivity, "token-ayse");
    }

    /** A completion that counts the latch down. */
    protected static Function0<Unit> countDown(CountDownLatch latch) {
        return () -> {
            latch.countDown();
            return Unit.INSTANCE;
        };
    }

    protected static void await(CountDownLatch latch) throws InterruptedException {
        waitUntil(() -> latch.getCount() == 0);
    }

    /** Waits until done holds, idling the main looper (where the server's answers arrive) meanwhile. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        CountDownLatch tick = new CountDownLatch(1);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("Not done within " + TIMEOUT_MS + " ms", System.currentTimeMillis() < deadline);
            tick.await(20, TimeUnit.MILLISECONDS);
        }
    }
}
