/*
 * Joins the platform's per-activity lifecycle callbacks with the app-wide foreground and
 * background events that ActivityHolder derives from them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;

/** The activity lifecycle callbacks, plus the app coming to the foreground and going to the background. */
public interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks {

    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
