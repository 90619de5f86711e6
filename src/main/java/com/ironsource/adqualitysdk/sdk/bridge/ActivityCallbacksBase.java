/*
 * Adapter with no-op bodies for every lifecycle, foreground and background callback, so a listener
 * registered with ActivityHolder overrides only the events it handles.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;

/** An {@link ActivityCallbacks} with empty bodies: subclasses override the callbacks they need. */
public abstract class ActivityCallbacksBase implements ActivityCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * ActivityHolder calls this when the first activity starts while none was started;
     * onBackground follows when the last started one stops.
     */
    @Override
    public void onForeground(Activity activity) {
    }

    @Override
    public void onBackground(Activity activity) {
    }
}
