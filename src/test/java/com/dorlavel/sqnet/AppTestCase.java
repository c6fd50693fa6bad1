package com.dorlavel.sqnet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.ServerAddress;

import com.dorlavel.sqnet.common.util.MemberUtils;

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
}
