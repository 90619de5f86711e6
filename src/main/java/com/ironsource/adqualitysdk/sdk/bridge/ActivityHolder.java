/*
 * Tracks the app's activities for the SDK from one shared instance. After start registers it with
 * the Application, each lifecycle event updates the live list, the current activity and the
 * started set, then is relayed to every registered ActivityCallbacks. Foreground and background
 * are derived from the started set: the first start after none fires onForeground, and the stop
 * that empties it fires onBackground. Nothing is heard before start is called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's activities as the SDK sees them: the live ones, the current one, and their lifecycle passed on. */
public final class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static ActivityHolder instance;
    /**
     * A copy-on-write list, so a callback can register or unregister while the relay loops run
     * without breaking the iteration.
     */
    private final List<ActivityCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final List<Activity> activities = new ArrayList<>();
    private volatile Activity current;
    /**
     * Activities started and not yet stopped; its size moving between 0 and 1 marks foreground and
     * background.
     */
    private final Set<Activity> started = new HashSet<>();

    private ActivityHolder() {
    }

    public static synchronized ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    /** Hears the application's activities from now on; the SDK's start calls it. An Activity that starts it, whose own
     *  callbacks came before, is taken as current, live and started. */
    final void start(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        // Registration does not replay earlier events, so an Activity passed here is recorded by
        // hand as if it had been created and started.
        if (context instanceof Activity) {
            this.activities.add((Activity) context);
            this.current = (Activity) context;
            this.started.add((Activity) context);
        }
    }

    public final Activity getCurrent() {
        return this.current;
    }

    /** The activities created and not yet destroyed, oldest first. */
    final List<Activity> getActivities() {
        // A copy, so callers can't change the holder's list.
        return new ArrayList<>(this.activities);
    }

    public final void register(ActivityCallbacks callback) {
        this.callbacks.add(callback);
    }

    public final void unregister(ActivityCallbacks callback) {
        this.callbacks.remove(callback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activities.add(activity);
        this.current = activity;
        for (ActivityCallbacks callback : this.callbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.current = activity;
        for (ActivityCallbacks callback : this.callbacks) {
            callback.onActivityStarted(activity);
        }
        // add returns false for an activity already started, so a repeated start fires nothing.
        // Example: A starts ({A}, foreground), B starts ({A,B}), A stops ({B}), B stops ({},
        // background).
        if (this.started.add(activity) && this.started.size() == 1) {
            for (ActivityCallbacks callback : this.callbacks) {
                callback.onForeground(activity);
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.current = activity;
        for (ActivityCallbacks callback : this.callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        for (ActivityCallbacks callback : this.callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        for (ActivityCallbacks callback : this.callbacks) {
            callback.onActivityStopped(activity);
        }
        if (this.started.remove(activity) && this.started.isEmpty()) {
            for (ActivityCallbacks callback : this.callbacks) {
                callback.onBackground(activity);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (ActivityCallbacks callback : this.callbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.activities.remove(activity);
        // Cleared only if the destroyed activity was current, so getCurrent can return null until
        // another activity is created, started or resumed.
        if (this.current == activity) {
            this.current = null;
        }
        for (ActivityCallbacks callback : this.callbacks) {
            callback.onActivityDestroyed(activity);
        }
    }
}
