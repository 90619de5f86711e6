/*
 * Holds a JSON object and a url and posts them through EventParser only when getResult is called,
 * returning the resulting event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonResultSupplier implements PageLoader.ResultSupplier {

    private JSONObject json;
    private String key;

    JsonResultSupplier(JSONObject headers, String url) {
        this.json = headers;
        this.key = url;
    }

    @Override
    public final TrackingEvent getResult() {
        return EventParser.post(json, key);
    }
}
