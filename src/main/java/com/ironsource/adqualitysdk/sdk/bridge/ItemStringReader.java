/*
 * Reads element i of a JSON array with optString and returns it after passing it through
 * StringDecoder.decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

final class ItemStringReader implements JsonUtils.ItemReader {
    @Override
    public final Object readItem(JSONArray jSONArray, int i) {
        return StringDecoder.decode(jSONArray.optString(i));
    }
}
