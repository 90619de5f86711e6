package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonResultSupplier implements PageLoader.ResultSupplier {

    private JSONObject json;
    private String key;

    JsonResultSupplier(JSONObject headers, String eventString) {
        this.json = headers;
        this.key = eventString;
    }

    @Override
    public final TrackingEvent getResult() {
        return EventParser.post(json, key);
    }
}
