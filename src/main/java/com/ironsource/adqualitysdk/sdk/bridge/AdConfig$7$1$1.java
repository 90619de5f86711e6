package com.ironsource.adqualitysdk.sdk.bridge;

final class AdConfig$7$1$1 extends AbstractCallback {

    private AdConfig$7$1 owner;
    private TrackingEvent event;
    private String reason;

    AdConfig$7$1$1(AdConfig$7$1 owner, TrackingEvent event, String reason) {

        {
            this.owner = owner;
            this.event = event;
            this.reason = reason;
        }
    }

    @Override
    public final void execute() {

        owner.outer.callback.onFailure(event, reason);

    }
}
