package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/** The base of the ad event reporter: hands each event to the upload core. */
abstract class AdEventBase {
    private static final String TAG = "AdEventBase";
    private static final String STATUS = "status";
    private final AdConfig adConfig;

    AdEventBase(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    final void dispatch(String name, JSONObject data) {
        this.adConfig.report(name, data);
    }

    /** Reports the data with a status and a description (none if null). */
    final void sendReport(JSONObject data, String name, String status, String description) {
        JSONObject report = JsonUtils.copyJson(data);
        try {
            report.put(STATUS, status).put(EventKeys.DESCRIPTION, description);
        } catch (JSONException e) {
            Logger.logError(TAG, name, e);
        }
        dispatch(name, report);
    }
}
