/*
 * Tests, under Robolectric, how mlAppodeal passes ad events to the game. Each test starts
 * AppActivity with or without a network, then runs the main looper so the ad loads that Appodeal
 * posts can finish. It then compares the messages logged under the cocos2dcpp tag with the
 * expected native calls. heard() reads that log and clears it, so each call returns only what
 * arrived since the last call.
 */
package com.lorsarix.appodeal;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.appodeal.ads.Appodeal;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class mlAppodealTest {
    private void start(boolean network) {
        if (!network) {
            // With no active network, Appodeal.load finds nothing connected, so both ad types
            // report a failed load.
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        Robolectric.buildActivity(AppActivity.class).setup();
        // Appodeal.load only posts its work to the main looper, so without this idle no loaded or
        // failed event would be logged.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> heard() {
        List<String> events = ShadowLog.getLogsForTag("cocos2dcpp").stream().map(log -> log.msg).toList();
        ShadowLog.clear();
        return events;
    }

    @Test
    public void loadsReachTheGameAndAdsAreReady() {
        start(true);
        // The video event comes first because Appodeal.initialize requests type 128 before type 3.
        assertEquals(asList("nativeOnRewardedVideoLoaded true", "nativeOnInterstitialLoaded true"), heard());
        assertTrue(mlAppodeal.isVideoAvailabled());
        assertTrue(mlAppodeal.isInterstitialAvailabled());
    }

    @Test
    public void failedLoadsReachTheGame() {
        start(false);
        assertEquals(asList("nativeOnRewardedVideoLoaded false", "nativeOnInterstitialLoaded false"), heard());
        assertFalse(mlAppodeal.isVideoAvailabled());
        assertFalse(mlAppodeal.isInterstitialAvailabled());
    }

    @Test
    public void playAdStartsAndFinishesTheVideo() {
        start(true);
        // Clears the two load messages so that only the events from playAd are compared.
        heard();
        mlAppodeal.playAd();
        assertEquals(asList("nativeStartVideo true", "nativeFinishedVideo true"), heard());
    }

    @Test
    public void playAdWithNoVideoHasNoOffers() {
        start(false);
        heard();
        mlAppodeal.playAd();
        assertEquals(asList("nativeStartVideo false", "nativeNoOffersVideo"), heard());
    }

    @Test
    public void showInterstitialUsesUpTheLoadedOne() {
        start(true);
        mlAppodeal.showInterstitial();
        assertFalse(mlAppodeal.isInterstitialAvailabled());
    }

    @Test
    public void setTestingReachesTheSdk() {
        start(true);
        mlAppodeal.me.setTesting(true);
        // Appodeal.testing is a public static field, so the test can read back what setTesting
        // stored.
        assertTrue(Appodeal.testing);
    }
}
