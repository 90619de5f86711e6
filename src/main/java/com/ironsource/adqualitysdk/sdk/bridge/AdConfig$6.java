package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

final class AdConfig$6 extends AbstractCallback {

    private List listeners;
    private JSONObject event;

    AdConfig$6(List listeners, JSONObject event) {

        {
            this.listeners = listeners;
            this.event = event;
        }
    }

    @Override
    public final void execute() {

        for (EventReceiver callback : (List<EventReceiver>) this.listeners) {
            callback.onEventReceived(this.event);
        }

    }
}
