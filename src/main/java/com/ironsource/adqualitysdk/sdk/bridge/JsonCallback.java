/*
 * A callback that receives an event name and its JSON data and returns a JSON object in reply.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * A subscriber to the events that a campaign's scripts emit.
 */
public interface JsonCallback {
    JSONObject invoke(String name, JSONObject data);
}
