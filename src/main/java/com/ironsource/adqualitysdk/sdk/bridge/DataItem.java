/*
 * Pairs an event's JSON with its uuid; both are fixed at construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** An event kept for upload: its JSON and its uuid. */
final class DataItem {
    private final String uuid;
    private final JSONObject payload;

    DataItem(String uuid, JSONObject payload) {
        this.uuid = uuid;
        this.payload = payload;
    }

    final JSONObject getPayload() {
        return this.payload;
    }

    final String getUuid() {
        return this.uuid;
    }
}
