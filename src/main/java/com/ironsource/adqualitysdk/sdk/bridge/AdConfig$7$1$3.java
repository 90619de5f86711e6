package com.ironsource.adqualitysdk.sdk.bridge;

final class AdConfig$7$1$3 extends AbstractCallback {

    private AdConfig$7$1 owner;
    private TrackingEvent event;

    AdConfig$7$1$3(AdConfig$7$1 owner, TrackingEvent event) {

        {
            this.owner = owner;
            this.event = event;
        }
    }

    @Override
    public final void execute() {

        owner.outer.callback.onSuccess(event);

    }
}
