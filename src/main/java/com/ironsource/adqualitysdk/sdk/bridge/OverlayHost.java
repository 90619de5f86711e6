/*
 * One shared instance lays a TouchInterceptLayout over an ad container and records the time of
 * each press the overlay sees. Readers of getState get a whole immutable State, which is swapped
 * by reference; before any press, its time is 0.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Watches the presses on an ad's container through an overlay (TouchInterceptLayout); its state is the last press's time. */
final class OverlayHost {
    private static final OverlayHost instance = new OverlayHost();
    /**
     * Volatile and immutable, so a reader on another thread sees the latest press without locking.
     */
    private volatile State state = new State(0L);

    static OverlayHost getInstance() {
        return instance;
    }

    final State getState() {
        return this.state;
    }

    /** Lays the overlay over the container on the main thread; when the container lays out, it goes back on top. */
    final void attach(final ViewGroup container) {
        final TouchInterceptLayout overlay = new TouchInterceptLayout(this, container.getContext());
        ThreadPool.runOnMainThread(new OverlayAttacher(container, overlay, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A layout change may add children above the overlay; raising it only when it is
                // not already the last child keeps it on top, so touches reach it first.
                if (container.getChildAt(container.getChildCount() - 1) != overlay) {
                    overlay.bringToFront();
                }
            }
        }));
    }

    /** A touch went through the overlay: a press starts a new state. */
    final void onTouch(MotionEvent ev) {
        // Only ACTION_DOWN counts, so moves and ups keep the earlier press time; the event time is
        // on the uptime clock, not wall time.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.state = new State(ev.getEventTime());
        }
    }

    static final class State {
        private final long time;

        State(long time) {
            this.time = time;
        }

        final long getTime() {
            return this.time;
        }
    }
}
