/*
 * generate copies the caller's data, stamps it and passes the result to the listener on the same
 * call, while track only logs. The two share the NAME key, so track can show the name that
 * generate wrote.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** Makes the upload core's events: a copy of the data with the event's name, a uuid and, if it has none, the time. */
final class EventGenerator {
    static final String NAME = "name";
    static final String UUID_KEY = "uuid";
    private static final String TAG = "EventGenerator";

    final void generate(String name, JSONObject data, EventGenerationListener listener) {
        // The copy leaves the caller's JSONObject unchanged. name and uuid always overwrite, but a
        // timestamp already in the data is kept.
        JSONObject event = JsonUtils.copyJson(data);
        try {
            event.put(NAME, name).put(UUID_KEY, UUID.randomUUID().toString());
            if (!event.has(EventKeys.TIMESTAMP)) {
                event.put(EventKeys.TIMESTAMP, System.currentTimeMillis());
            }
        } catch (JSONException e) {
            // A JSON failure is logged, and the partly filled event is still delivered to the
            // listener.
            Logger.logError(TAG, name, e);
        }
        listener.onEventGenerated(event);
    }

    /** Logs an event that was made, when the SDK is debugging. */
    final void track(JSONObject event) {
        if (SdkConfig.getInstance().isEnabled()) {
            Logger.log(TAG, event.optString(NAME), event);
        }
    }

    interface EventGenerationListener {
        void onEventGenerated(JSONObject event);
    }
}
