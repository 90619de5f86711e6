/*
 * Builds a new list on each getViews call from ActivityHolder's activities, keeping only decor
 * views that exist and are attached.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The root views of the app's windows. Android lists no window roots publicly, so these are the decor views of the live
 * activities that {@link ActivityHolder} knows, those attached to a window.
 */
final class ViewRegistry {

    private ViewRegistry() {
    }

    static List<View> getViews() {
        List<View> views = new ArrayList<>();
        for (Activity activity : ActivityHolder.getInstance().getActivities()) {
            // peekDecorView does not create the decor, so an activity with no content yet yields
            // null and is skipped instead of being given a new view.
            View decor = activity.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                views.add(decor);
            }
        }
        return views;
    }
}
