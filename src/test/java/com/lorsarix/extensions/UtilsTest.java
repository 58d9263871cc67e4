/*
 * Tests the static Utils helpers after AppActivity has started, because the activity's onCreate
 * calls Utils.init with itself. Each helper's effect is read back from a Robolectric shadow: the
 * queue of started activities, the connectivity manager, the vibrator or the secure settings.
 */
package com.lorsarix.extensions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.provider.Settings;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void openUrlViewsIt() {
        Utils.openUrl("https://example.com/");
        // getNextStartedActivity returns the intent started from this activity, which shows
        // openUrl used the activity passed to Utils.init.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/", view.getDataString());
    }

    @Test
    public void openStorePageViewsThisPackage() {
        Utils.openStorePage();
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void internetFollowsTheNetwork() {
        // Robolectric's default active network counts as connected, so the first check is true
        // before the network is removed.
        assertTrue(Utils.isInternetAvailable());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Utils.isInternetAvailable());
    }

    @Test
    public void vibrateTakesSeconds() {
        Utils.vibrate(0.25f);
        // The argument is in seconds: 0.25 s becomes 250 ms.
        assertEquals(250, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void deviceIdIsAndroidId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "1234abcd");
        assertEquals("1234abcd", Utils.getDeviceId());
    }
}
