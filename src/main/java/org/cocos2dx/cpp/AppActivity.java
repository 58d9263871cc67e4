/*
 * Sets up the game's activity. The static block loads the cocos2dcpp native library before any
 * instance exists. onCreate starts Utils, a NotificationsPlugin and the mlAppodeal ads object, in
 * that order. onResume and onPause write an in-foreground flag to preferences named after the
 * package, which the notification code reads.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.lorsarix.appodeal.mlAppodeal;
import com.lorsarix.extensions.NotificationsPlugin;
import com.lorsarix.extensions.Utils;
import com.stereo7games.syndicate2.pro.R;

/**
 * The launcher activity: loads the game's native library and starts the extensions.
 */
public class AppActivity extends Activity {
    static {
        System.loadLibrary("cocos2dcpp");
    }

    private mlAppodeal ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.init(this);
        new NotificationsPlugin(this);
        // ads is assigned only here, so onResume relies on onCreate having run first, which the
        // activity lifecycle ensures.
        ads = new mlAppodeal(this, getString(R.string.appodeal_app_key), true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setInForeground(true);
        ads.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Written on every pause, so an alarm that fires while the game is hidden reads false.
        setInForeground(false);
    }

    // The flag that NotificationsPlugin.isAppInForeground reads.
    private void setInForeground(boolean inForeground) {
        // apply() changes the in-memory value at once and writes to disk later, so a read right
        // after onPause already sees the new flag.
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                .putBoolean(getString(R.string.app_in_foreground), inForeground).apply();
    }
}
