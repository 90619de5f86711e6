/*
 * Queues Intents sent from any thread and delivers them in batches on the main looper, with
 * message code 1 as the only wake-up signal. Registering, unregistering and sending all lock the
 * dispatcher. Delivery copies the pending queue and each Intent's matching receivers under that
 * lock, then calls onReceive outside it, so receivers may themselves register, unregister or send.
 * One process-wide instance holds the application context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The app's local broadcasts: an Intent sent here reaches, on the main looper, the registered receivers whose filter matches it. */
public final class LocalBroadcastDispatcher {
    private static LocalBroadcastDispatcher instance;
    private final Context context;
    /**
     * Insertion-ordered, so receivers are matched and called in the order they first registered;
     * registering the same receiver again appends another filter to its list.
     */
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();
    private final List<Intent> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public final void handleMessage(Message message) {
            // Only code 1 means pending broadcasts; any other message falls through to the default
            // handling.
            if (message.what != 1) {
                super.handleMessage(message);
                return;
            }
            executePendingBroadcasts();
        }
    };

    private LocalBroadcastDispatcher(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcastDispatcher getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, reduced to its application context; later
            // callers get the same instance whatever context they pass.
            instance = new LocalBroadcastDispatcher(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        List<IntentFilter> filters = receivers.get(receiver);
        if (filters == null) {
            filters = new ArrayList<>();
            receivers.put(receiver, filters);
        }
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        // Drops all of the receiver's filters; Intents already queued will not reach it either,
        // because targets are chosen only at delivery time.
        receivers.remove(receiver);
    }

    public synchronized void sendBroadcast(Intent intent) {
        pending.add(intent);
        // At most one wake-up message is queued at a time: ten sends before the handler runs yield
        // one message and one batch of ten Intents.
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessage(1);
        }
    }

    /** Hands each pending Intent to the receivers registered at delivery time whose filter matches it. */
    private void executePendingBroadcasts() {
        List<Intent> intents;
        synchronized (this) {
            // Snapshot then clear, so Intents sent by receivers during this delivery wait for the
            // next message instead of growing this loop.
            intents = new ArrayList<>(pending);
            pending.clear();
        }
        for (Intent intent : intents) {
            List<BroadcastReceiver> targets = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : receivers.entrySet()) {
                    for (IntentFilter filter : entry.getValue()) {
                        // A non-negative match result means the filter accepts the Intent; the
                        // break ensures that a receiver with several matching filters is called
                        // only once per Intent.
                        if (filter.match(context.getContentResolver(), intent, false, "LocalBroadcastDispatcher") >= 0) {
                            targets.add(entry.getKey());
                            break;
                        }
                    }
                }
            }
            // Calls run on the main looper without holding the lock, in registration order.
            for (BroadcastReceiver receiver : targets) {
                receiver.onReceive(context, intent);
            }
        }
    }
}
