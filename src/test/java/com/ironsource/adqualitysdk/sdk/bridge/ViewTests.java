/*
 * Shared Robolectric setup for view tests: clearing the static instances of three singletons,
 * fixing the Choreographer's frame timing, stepping the main looper one frame at a time, and
 * finding where a run stopped in a stack trace.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers for views and activities: fresh singletons, frames that follow the looper's clock, where a run stopped. */
final class ViewTests {

    private ViewTests() {
    }

    /** The singletons outlive a test in Robolectric's sandbox; each test starts them afresh. One frame each 16 ms. */
    static void setUp() throws Exception {
        // Each class keeps its singleton in a static field named instance, set to null here.
        for (Class<?> singleton : new Class<?>[]{ActivityHolder.class, FrameTicker.class, VisibleViewTracker.class}) {
            java.lang.reflect.Field field = singleton.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Paused, the Choreographer gives frames only as the looper's clock advances.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each step advances the clock by one 16 ms frame and runs what is due.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** The frame of this package where a run stopped. */
    static StackTraceElement stopOf(Throwable error) {
        for (StackTraceElement frame : error.getStackTrace()) {
            // Frames outside the com.ironsource packages are skipped; null means none matched.
            if (frame.getClassName().startsWith("com.ironsource.")) {
                return frame;
            }
        }
        return null;
    }
}
