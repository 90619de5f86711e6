package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

final class MainThreadViewListener implements ClickListenerWrapper.ClickCallback {

    final ClickListenerWrapper.ClickCallback listener;
    private BridgeContext dispatcher;

    MainThreadViewListener(BridgeContext uiDispatcher, ClickListenerWrapper.ClickCallback viewListener) {
        this.dispatcher = uiDispatcher;
        this.listener = viewListener;
    }

    @Override
    public final void dispatchClick(final ClickListenerWrapper viewSource, final View view) {
        this.dispatcher.post(new AbstractCallback() {
            @Override
            public final void run() {
                listener.dispatchClick(viewSource, view);
            }
        });
    }
}
