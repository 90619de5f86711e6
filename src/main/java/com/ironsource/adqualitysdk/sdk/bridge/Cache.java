/*
 * Keeps one JSON object per key in a map; get and put lock on the instance so writers and readers
 * on different threads see each other, and an absent key reads as null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A loader's store of the JSON that its campaigns keep, each under its tag, for as long as the loader runs.
 */
public final class Cache {
    private final Map<String, JSONObject> entries = new HashMap<>();

    public final synchronized JSONObject get(String key) {
        return this.entries.get(key);
    }

    public final synchronized void put(String key, JSONObject value) {
        this.entries.put(key, value);
    }
}
