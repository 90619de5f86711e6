/*
 * Calls a set of listeners once per frame while the app is in foreground. The public methods only
 * post tasks to a main-looper handler, so their effects happen later, in the order they were
 * posted. A tick task calls onFrame on a copy of the listener set and then reschedules itself.
 * From API 16 it uses a Choreographer frame callback; below that it reposts on the handler after
 * 50 ms. It keeps going until running is false. start registers a lifecycle listener so ticking
 * stops on background and restarts on foreground; addListener also starts ticking when no loop
 * runs. Removing listeners does not end the loop; with an empty set each tick calls no one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class is used to notify multiple listeners at each frame,
 * when application is in foreground.
 */
public final class FrameTicker {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still produce one
     * instance.
     */
    private static FrameTicker instance;
    /**
     * Always iterated through a fresh HashSet copy, so the set can change between or during ticks
     * without disturbing an iteration in progress.
     */
    Set<Callback> listeners = new HashSet<>();
    /**
     * True while a tick loop is scheduled; it prevents a second parallel loop, and clearing it
     * makes the next tick end the loop.
     */
    boolean running;
    /**
     * Reused across ticks of one loop and reset to null when the loop ends, so the next loop
     * builds a callback whose run() targets its own tick task.
     */
    Choreographer.FrameCallback frameCallback;
    ActivityCallbacksBase lifecycleListener;
    Handler handler;

    private FrameTicker() {
        handler = new Handler(Looper.getMainLooper());
    }

    public synchronized static FrameTicker getInstance() {
        if (instance == null) {
            instance = new FrameTicker();
        }

        return instance;
    }

    public final void start() {
        handler.post(new BaseTask() {
            @Override
            public final void run() {
                // The null check means only the first start registers the lifecycle listener and
                // may begin ticking; any later call does nothing.
                if (FrameTicker.this.lifecycleListener == null) {
                    FrameTicker.this.lifecycleListener = new ActivityCallbacksBase() {
                        @Override
                        public final void onForeground(Activity activity) {
                            // A loop starts on return to foreground only if none is running and at
                            // least one listener is registered.
                            if (!FrameTicker.this.running && !new HashSet<>(FrameTicker.this.listeners).isEmpty()) {
                                FrameTicker.this.running = true;
                                FrameTicker.this.handler.post(new BaseTask() {
                                    @Override
                                    public final void run() {
                                        // After onBackground clears running, the next scheduled
                                        // tick calls no listener, does not reschedule and discards
                                        // frameCallback, which ends the loop.
                                        if (FrameTicker.this.running) {
                                            Iterator iterator = (new HashSet<>(FrameTicker.this.listeners)).iterator();

                                            while(iterator.hasNext()) {
                                                Callback item = (Callback)iterator.next();
                                                item.onFrame();
                                            }

                                            // postFrameCallback fires doFrame once, at the next
                                            // frame, so the callback is posted again on every
                                            // tick. The 50 ms fallback gives about 20 ticks per
                                            // second.
                                            if (Build.VERSION.SDK_INT >= 16) {
                                                if (FrameTicker.this.frameCallback == null) {
                                                    FrameTicker.this.frameCallback = new Choreographer.FrameCallback() {
                                                        @Override
                                                        public final void doFrame(long frameTimeNanos) {
                                                            // runs the enclosing tick task again
                                                            run();
                                                        }
                                                    };
                                                }

                                                Choreographer.getInstance().postFrameCallback(FrameTicker.this.frameCallback);
                                            } else {
                                                FrameTicker.this.handler.postDelayed(this, 50L);
                                            }
                                        } else {
                                            FrameTicker.this.frameCallback = null;
                                        }

                                    }
                                });
                            }
                        }

                        @Override
                        public final void onBackground(Activity activity) {
                            // Nothing is cancelled here; the loop ends at its next tick when it
                            // sees running is false.
                            FrameTicker.this.running = false;
                        }
                    };
                    ActivityHolder.getInstance().register(FrameTicker.this.lifecycleListener);
                    // Starts ticking at once if listeners were already added and no loop is
                    // running, rather than waiting for a foreground event.
                    if (!FrameTicker.this.running && !new HashSet<>(FrameTicker.this.listeners).isEmpty()) {
                        FrameTicker.this.running = true;
                        FrameTicker.this.handler.post(new BaseTask() {
                            @Override
                            public final void run() {
                                if (FrameTicker.this.running) {
                                    Iterator iterator = (new HashSet<>(FrameTicker.this.listeners)).iterator();

                                    while(iterator.hasNext()) {
                                        Callback item = (Callback)iterator.next();
                                        item.onFrame();
                                    }

                                    if (Build.VERSION.SDK_INT >= 16) {
                                        if (FrameTicker.this.frameCallback == null) {
                                            FrameTicker.this.frameCallback = new Choreographer.FrameCallback() {
                                                @Override
                                                public final void doFrame(long frameTimeNanos) {
                                                    // runs the enclosing tick task again
                                                    run();
                                                }
                                            };
                                        }

                                        Choreographer.getInstance().postFrameCallback(FrameTicker.this.frameCallback);
                                    } else {
                                        FrameTicker.this.handler.postDelayed(this, 50L);
                                    }
                                } else {
                                    FrameTicker.this.frameCallback = null;
                                }

                            }
                        });
                    }
                }

            }
        });
    }

    public final void addListener(final Callback callback) {
        handler.post(new BaseTask() {
            @Override
            public final void run() {
                // A HashSet ignores a callback that is already present, so adding it twice does
                // not make onFrame run twice per tick.
                listeners.add(callback);
                // The set was just added to, so this starts a loop whenever none is running,
                // whatever the current foreground state.
                if (!running && !(new HashSet<>(listeners)).isEmpty()) {
                    running = true;
                    handler.post(new BaseTask() {
                        @Override
                        public final void run() {
                            if (running) {
                                Iterator iterator = (new HashSet<>(listeners)).iterator();

                                while(iterator.hasNext()) {
                                    Callback item = (Callback)iterator.next();
                                    item.onFrame();
                                }

                                if (Build.VERSION.SDK_INT >= 16) {
                                    if (frameCallback == null) {
                                        frameCallback = new Choreographer.FrameCallback() {
                                            @Override
                                            public final void doFrame(long frameTimeNanos) {
                                                // runs the enclosing tick task again
                                                run();
                                            }
                                        };
                                    }

                                    Choreographer.getInstance().postFrameCallback(frameCallback);
                                } else {
                                    handler.postDelayed(this, 50L);
                                }
                            } else {
                                frameCallback = null;
                            }

                        }
                    });
                }

            }
        });
    }

    public final void removeListener(final Callback callback) {
        handler.post(new BaseTask() {
            @Override
            public final void run() {
                // Removing does not stop a running loop; once the set is empty, ticks continue but
                // call nothing.
                listeners.remove(callback);
            }
        });
    }
}
