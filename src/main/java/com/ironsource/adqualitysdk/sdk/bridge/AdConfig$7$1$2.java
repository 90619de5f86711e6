package com.ironsource.adqualitysdk.sdk.bridge;

final class AdConfig$7$1$2 extends AbstractCallback {

    private RequestManager.RequestCallback callback;

    AdConfig$7$1$2(RequestManager.RequestCallback callback) {

        {
            this.callback = callback;
        }

    }

    @Override
    public final void execute() {

        this.callback.complete();

    }
}
