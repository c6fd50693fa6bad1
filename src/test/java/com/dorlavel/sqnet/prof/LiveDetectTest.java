package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorlavel.sqnet.AppTestCase;
import com.dravelin.ivs.easy.app.LiveDetectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The liveness kit's screen, started as its host starts it (the extras it reads), with a licence
 * the native library refuses: the screen says why and answers its host with the init failure.
 */
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class LiveDetectTest extends AppTestCase {

    @Test
    public void aRefusedLicenceEndsTheCheck() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetectActivity.class);
        intent.putExtra("license", "licence-of-this-test");
        intent.putExtra("actionList", "21");
        intent.putExtra("screenBright", 0.8f);
        LiveDetectActivity screen = open(LiveDetectActivity.class, intent);

        assertEquals("sdk init failed, error code: -1", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bundle result = shadowOf(screen).getResultIntent().getBundleExtra("result");
        assertEquals(2, result.getInt("errorCode"));
        assertEquals("SDK初始化失败", result.getString("errorMessage"));
    }
}
