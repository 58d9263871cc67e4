package com.lorsarix.extensions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;

/**
 * Static helpers. init must be called before any other method.
 */
public class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Activity activity;

    public static void init(Activity activity) {
        Utils.activity = activity;
    }

    static Activity getActivity() {
        return activity;
    }

    public static void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        getActivity().startActivity(i);
    }

    /**
     * This method tries to open the app in the Google Play Store.
     */
    public static void openStorePage() {
        // The market scheme opens the Play Store app for this package.
        String link = "market://details?id=" + getActivity().getPackageName();
        openUrl(link);
    }

    public static boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // There is no active network when netInfo is null.
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static void vibrate(float duration) {
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // duration is in seconds and the vibrator takes milliseconds. For example, 0.25 becomes
        // 250.
        v.vibrate(Math.round(1000 * duration));
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

}
