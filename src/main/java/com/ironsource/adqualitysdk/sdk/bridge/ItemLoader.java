/*
 * Buffers JSON events until they are uploaded. add wraps each event in an EventRecord keyed by its
 * UUID_KEY value and increments the fresh count. take resets that count and returns a copy of the
 * pending records, which stay buffered until remove is called with the ones that were sent. load
 * reports the current count through a callback. Calling take, then remove after a successful send,
 * keeps events that arrive in the meantime.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The events that wait for their upload, in the order they came; it counts those that came since an upload began. */
final class ItemLoader {
    private final List<EventRecord> records = new ArrayList<>();
    private int fresh;

    final void add(JSONObject event) {
        this.records.add(new EventRecord(new DataItem(event.optString(EventGenerator.UUID_KEY), event)));
        this.fresh++;
    }

    /** Tells the callback how many events came since the last upload began. */
    final void load(StatusCallback callback) {
        callback.onStatus(this.fresh);
    }

    /** The events that wait, for an upload; they wait until removed. */
    final List<EventRecord> take() {
        this.fresh = 0;
        // The copy is a snapshot, so events added during an upload are not in the list being sent.
        return new ArrayList<>(this.records);
    }

    final void remove(List<EventRecord> sent) {
        this.records.removeAll(sent);
    }

    interface StatusCallback {
        void onStatus(int status);
    }
}
