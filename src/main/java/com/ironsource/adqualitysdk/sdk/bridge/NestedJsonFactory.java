/*
 * Wraps the named child JSON object in an AdUnitData; optJSONObject yields null if absent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class NestedJsonFactory implements JsonUtils.ValueExtractor {
    @Override
    public final Object extractValue(JSONObject jSONObject, String str) {
        return new AdUnitData(jSONObject.optJSONObject(str));
    }
}
