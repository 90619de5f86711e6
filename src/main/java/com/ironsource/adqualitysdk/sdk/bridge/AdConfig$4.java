package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

class AdConfig$4 implements EventGenerator.EventGenerationListener {

    final AdConfig outer;

    AdConfig$4(AdConfig outer) {
        this.outer = outer;
    }

    @Override
    public void onEventGenerated(JSONObject data) {

        outer.getEventSource().track(data);

        AdConfig.dispatchEvent(outer, data, new AbstractCallback() {
            @Override
            public final void execute() {
                AdConfig.handleDispatched(AdConfig$4.this.outer);
            }
        });
    }
}
