/*
 * Decorates a click callback so that each dispatchClick is re-posted through the BridgeContext,
 * and the wrapped listener runs later on whatever thread that context posts to. The source and
 * view are captured as given, and the call returns before the wrapped listener runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

final class MainThreadOnClickListener implements ClickListenerWrapper.ClickCallback {

    final ClickListenerWrapper.ClickCallback listener;
    private BridgeContext dispatcher;

    MainThreadOnClickListener(BridgeContext context, ClickListenerWrapper.ClickCallback clickListener) {
        this.dispatcher = context;
        this.listener = clickListener;
    }

    @Override
    public final void dispatchClick(final ClickListenerWrapper source, final View view) {
        this.dispatcher.post(new AbstractCallback() {
            @Override
            public final void run() {
                listener.dispatchClick(source, view);
            }
        });
    }
}
