package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

final class MainThreadViewListener implements ViewSource.ViewListener {

    final ViewSource.ViewListener listener;
    private UiDispatcher dispatcher;

    MainThreadViewListener(UiDispatcher uiDispatcher, ViewSource.ViewListener viewListener) {
        this.dispatcher = uiDispatcher;
        this.listener = viewListener;
    }

    @Override
    public final void dispatchClick(final ViewSource viewSource, final View view) {
        this.dispatcher.post(new PollTask() {
            @Override
            public final void run() {
                listener.dispatchClick(viewSource, view);
            }
        });
    }
}
