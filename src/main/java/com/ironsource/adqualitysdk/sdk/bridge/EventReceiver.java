/*
 * A single-method callback; each event arrives as one JSONObject argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** Told of each event the upload core makes of a report, on the main thread. */
interface EventReceiver {
    void onEventReceived(JSONObject event);
}
