/*
 * Turns each key of the config's JSON into a FunctionCall that carries the config's name, the key
 * and that key's JSON object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Reads the config's global script functions, which every campaign can call.
 */
final class SegmentExtractor implements JsonUtils.ValueExtractor<Object> {
    private final RemoteConfig config;

    SegmentExtractor(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public final Object extractValue(JSONObject json, String key) {
        // optJSONObject returns null when the value is not an object, and that null goes into the
        // FunctionCall.
        return new FunctionCall(this.config.name, key, json.optJSONObject(key));
    }
}
