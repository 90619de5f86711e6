/*
 * Reads the string stored under key with optString and converts it with
 * JsonParserHost.Kind.fromString, serving as a JsonUtils value extractor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonValueReader implements JsonUtils.ValueExtractor {
    @Override
    public final Object extractValue(JSONObject raw, String key) {
        String value = raw.optString(key);
        return JsonParserHost.Kind.fromString(value);
    }
}
