/*
 * Tests AppActivity's startup and lifecycle under Robolectric. After setup and a main-looper idle,
 * both ad types have reported a load and Appodeal has recorded this activity as resumed. The
 * in-foreground flag then follows resume, pause and resume again.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.stereo7games.syndicate2.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startLoadsAdsAndTracksTheForeground() {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("nativeOnRewardedVideoLoaded true", "nativeOnInterstitialLoaded true"),
                ShadowLog.getLogsForTag("cocos2dcpp").stream().map(log -> log.msg).toList());
        assertSame(app.get(), Appodeal.resumed);

        // Mode 0 is MODE_PRIVATE, and the file name is the package name, so this reads the same
        // preferences that AppActivity writes.
        SharedPreferences flags = app.get().getSharedPreferences(app.get().getPackageName(), 0);
        String key = app.get().getString(R.string.app_in_foreground);
        assertTrue(flags.getBoolean(key, false));
        app.pause();
        // Each default is the opposite of the expected value, so a missing key fails the assertion
        // instead of passing by default.
        assertFalse(flags.getBoolean(key, true));
        app.resume();
        assertTrue(flags.getBoolean(key, false));
    }
}
