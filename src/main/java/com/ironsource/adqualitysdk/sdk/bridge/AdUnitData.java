/*
 * Keeps one ad unit's JSON object by reference; nothing here reads or copies it after
 * construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** One ad unit's entry of a config section, kept as its JSON (built by NestedJsonFactory). */
final class AdUnitData {
    private final JSONObject json;

    AdUnitData(JSONObject json) {
        this.json = json;
    }
}
