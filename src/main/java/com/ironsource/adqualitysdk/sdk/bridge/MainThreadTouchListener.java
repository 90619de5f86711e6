package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

final class MainThreadTouchListener implements TouchSource.TouchHandlerWrapper {

    final TouchSource.TouchHandlerWrapper listener;
    private UiDispatcher dispatcher;

    MainThreadTouchListener(UiDispatcher uiDispatcher, TouchSource.TouchHandlerWrapper touchHandlerWrapper) {
        this.dispatcher = uiDispatcher;
        this.listener = touchHandlerWrapper;
    }

    @Override
    public final boolean onTouchHandled(final TouchSource touchSource, final View view, final MotionEvent motionEvent) {
        this.dispatcher.post(new PollTask() {
            @Override
            public final void run() {
                listener.onTouchHandled(touchSource, view, motionEvent);
            }
        });
        return false;
    }
}
