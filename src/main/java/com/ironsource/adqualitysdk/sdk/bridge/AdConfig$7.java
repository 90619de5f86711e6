package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AdConfig$7 implements EventGenerator.EventGenerationListener {

    final AdConfig outer;
    final JSONArray array;
    final List list;
    final EventCallback callback;

    AdConfig$7(AdConfig outer, JSONArray array, List list, EventCallback callback) {

        {
            this.outer = outer;
            this.array = array;
            this.list = list;
            this.callback = callback;
        }
    }

    @Override
    public void onEventGenerated(JSONObject data) {

        outer.getEventSource().track(data);

        outer.getDispatcher().dispatch(outer.getRouter().resolve(outer.getConfigKey()), data, new AdConfig$7$1(this));

    }
}
