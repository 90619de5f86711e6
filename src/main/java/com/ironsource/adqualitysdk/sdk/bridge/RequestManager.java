/*
 * Keeps server payloads by key and a list of callbacks that wait for the network. The base
 * monitor's onActive and onInactive fan out to those callbacks. A callback stays registered
 * through inactive reports and is dropped once the network is reported active.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The payloads fetched from the server, by key, and the requests that wait for the network, which it watches.
 */
final class RequestManager extends BroadcastStateMonitor {
    private final Map<String, String> payloads = new HashMap<>();
    private final List<Callback> callbacks = new ArrayList<>();

    RequestManager(Context context) {
        super(context);
    }

    final synchronized void store(String key, String payload) {
        this.payloads.put(key, payload);
    }

    final synchronized String get(String key) {
        return this.payloads.get(key);
    }

    /** The callback learns whether the network is there: now, then at each change until it is there. */
    final void addCallback(Callback callback) {
        boolean available;
        synchronized (this) {
            // Checking and registering under one lock means a change arriving now either finds
            // this callback in the list or already counts as active.
            available = isActive();
            if (!available) {
                this.callbacks.add(callback);
            }
        }
        // This call runs outside the lock, so the callback may call back into this object.
        callback.onStateChanged(available);
    }

    @Override
    final void onActive() {
        tell(true);
    }

    @Override
    final void onInactive() {
        tell(false);
    }

    private void tell(boolean available) {
        List<Callback> copy;
        synchronized (this) {
            // Callbacks run on a copy outside the lock. The list is cleared only on an active
            // report, so inactive reports keep everyone waiting.
            copy = new ArrayList<>(this.callbacks);
            if (available) {
                this.callbacks.clear();
            }
        }
        for (Callback callback : copy) {
            callback.onStateChanged(available);
        }
    }

    interface Callback {
        void onStateChanged(boolean available);
    }

    /** Told when a request is over, whatever its answer. */
    interface RequestCallback {
        void complete();
    }
}
