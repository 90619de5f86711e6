/*
 * Base for reporters that send an ad event through AdConfig.report, after
 * DeviceInfoCollector.collectInfo adds the device's and the ad's state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/** The base of the ad event reporter: hands each event, with the device's and the ad's state, to the upload core. */
abstract class AdEventBase {
    private static final String TAG = "AdEventBase";
    private static final String STATUS = "status";
    private final AdConfig adConfig;
    private final DeviceInfoCollector deviceInfo;

    AdEventBase(AdConfig adConfig, DeviceInfoCollector deviceInfo) {
        this.adConfig = adConfig;
        this.deviceInfo = deviceInfo;
    }

    final void dispatch(String name, JSONObject data) {
        this.adConfig.report(name, this.deviceInfo.collectInfo(data, false, true, false));
    }

    /** Reports the data with a status and a description (none if null). */
    final void sendReport(JSONObject data, String name, String status, String description) {
        // Status and description are set on what copyJson returns, not on data, and the report is
        // still dispatched if setting them fails.
        JSONObject report = JsonUtils.copyJson(data);
        try {
            report.put(STATUS, status).put(EventKeys.DESCRIPTION, description);
        } catch (JSONException e) {
            Logger.logError(TAG, name, e);
        }
        dispatch(name, report);
    }
}
