/*
 * A two-method listener for app-wide foreground and background changes, each passed the activity
 * involved.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/** Hears the app come to the foreground and go to the background, with the activity that did it. */
public interface ActivityEventCallback {

    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
