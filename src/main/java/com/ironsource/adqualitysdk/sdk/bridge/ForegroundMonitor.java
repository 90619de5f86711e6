/*
 * Turns activity lifecycle callbacks, registered with ActivityHolder, into app-level background
 * and foreground events. A pause schedules a task on the main-looper handler to run 500 ms later.
 * A create, start or resume before then empties the handler queue, so switching between the app's
 * own activities is never reported. If the delay runs out, the listener gets onBackground and
 * resumePending is set, so the next resume reports onForeground. Call dispose to stop callbacks
 * and drop pending tasks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Notifies a listener when the application goes to background and when it
 * comes back to foreground afterwards.
 */
public final class ForegroundMonitor {
    ActivityEventCallback listener;
    private ActivityCallbacks lifecycleCallbacks;
    /**
     * Set only by the delayed background task and cleared by the next resume, so onForeground is
     * only reported after an onBackground.
     */
    boolean resumePending = false;
    private Handler handler;

    /**
     * Listener to be notified when the application comes to foreground.
     * @param listener The listener which will be called back.
     */
    public ForegroundMonitor(ActivityEventCallback listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        this.lifecycleCallbacks = new ActivityCallbacksBase() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // removeCallbacksAndMessages(null) drops every queued task on this handler, and
                // the only tasks posted to it are the delayed background checks from
                // onActivityPaused.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                // Example: a pause at 0 ms followed by a resume at 300 ms cancels the task, so
                // nothing is reported; a resume at 800 ms finds resumePending true and reports
                // onForeground.
                if (resumePending) {
                    resumePending = false;
                    if (ForegroundMonitor.this.listener != null) {
                        ForegroundMonitor.this.listener.onForeground(activity);
                    }
                }

                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                // The 500 ms delay gives a following activity time to be created, started or
                // resumed and cancel this task before the app is reported as background.
                handler.postDelayed(new BaseTask() {
                    @Override
                    public final void run() {
                        resumePending = true;
                        if (ForegroundMonitor.this.listener != null) {
                            ForegroundMonitor.this.listener.onBackground(activity);
                        }

                    }
                }, 500L);
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
            }
        };
        ActivityHolder.getInstance().register(this.lifecycleCallbacks);
    }

    /**
     * Dispose this object.
     */
    public final void dispose() {
        // The queue is emptied first so a delayed onBackground cannot reach the listener after
        // disposal; the null check makes a second dispose skip unregistering.
        this.handler.removeCallbacksAndMessages(null);
        if (this.lifecycleCallbacks != null) {
            ActivityHolder.getInstance().unregister(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
        }

    }

}
