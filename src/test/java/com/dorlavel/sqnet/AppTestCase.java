package com.dorlavel.sqnet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.ServerAddress;

import com.dorlavel.sqnet.common.util.MemberUtils;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Base of the app's tests: the stand-in server runs in-process for each test, with fresh data.
 * Robolectric keeps one class loader across tests, so the app's static stores (MemberUtils' open
 * preference files, which DorsariaApplication opens only while they are null) are let go after
 * each test: the next test's Application starts as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startServer() throws Exception {
        StandInServer.start(ServerAddress.port(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stopServerAndForgetStores() {
        StandInServer.stop();
        MemberUtils.prefs = null;
        MemberUtils.dictPrefs = null;
        MemberUtils.areaPrefs = null;
        MemberUtils.schoolPrefs = null;
        MemberUtils.jobsPrefs = null;
    }

    /** Runs what is queued on the main thread (posted UI work, delivered replies). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread until the condition holds: replies from the server arrive on OkHttp's
     * threads and are handed to the main thread, so the test lets both run. Fails after 10 s.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
