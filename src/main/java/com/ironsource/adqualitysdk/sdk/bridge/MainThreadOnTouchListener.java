/*
 * Decorates a touch handler so that each onTouchHandled is re-posted through the BridgeContext
 * with the same source, view and MotionEvent object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

final class MainThreadOnTouchListener implements TouchSource.TouchHandler {

    final TouchSource.TouchHandler listener;
    private BridgeContext dispatcher;

    MainThreadOnTouchListener(BridgeContext context, TouchSource.TouchHandler touchListener) {
        this.dispatcher = context;
        this.listener = touchListener;
    }

    @Override
    public final boolean onTouchHandled(final TouchSource touchSource, final View view, final MotionEvent motionEvent) {
        this.dispatcher.post(new AbstractCallback() {
            @Override
            public final void run() {
                listener.onTouchHandled(touchSource, view, motionEvent);
            }
        });
        // Always false, because the wrapped handler runs later and its result is dropped.
        return false;
    }
}
