/*
 * Readiness follows BroadcastStateMonitor's active flag. Waiters added with waitFor stay in the
 * list until they remove themselves, and every onActive call tells each one through onReady.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The gate of the loads and fetches: ready while the network is there; ReadyListeners wait for it.
 */
final class PageStore extends BroadcastStateMonitor {
    private final List<ReadyListener> listeners = new ArrayList<>();

    PageStore(Context context) {
        super(context);
    }

    final boolean isReady() {
        return isActive();
    }

    final synchronized void waitFor(ReadyListener listener) {
        this.listeners.add(listener);
    }

    final synchronized void removeListener(ReadyListener listener) {
        this.listeners.remove(listener);
    }

    /** Tells the waiting listeners; each removes itself. */
    @Override
    final void onActive() {
        List<ReadyListener> copy;
        synchronized (this) {
            // The copy is taken under the lock so that onReady can call removeListener without a
            // ConcurrentModificationException, and so that listeners run without holding the lock.
            copy = new ArrayList<>(this.listeners);
        }
        for (ReadyListener listener : copy) {
            listener.onReady();
        }
    }

    @Override
    final void onInactive() {
    }
}
