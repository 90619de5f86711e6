/*
 * Forwards confirmed single taps to a script function, with arguments built from args, this
 * listener and the motion event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

final class TapListener extends GestureDetector.SimpleOnGestureListener {

    final FunctionCall handler;
    final ExecutionContext scope;
    final BridgeContext dispatcher;

    private EventBridge owner;
    private List args;
    private boolean immediate;

    TapListener(EventBridge eventBridge, List list, boolean immediate, FunctionCall handler, ExecutionContext executionContext, BridgeContext dispatcher) {

        this.owner = eventBridge;
        this.args = list;
        this.immediate = immediate;
        this.handler = handler;
        this.scope = executionContext;
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        List handlerArgs = EventBridge.handlerArgs(this.args, this, motionEvent);
        // A posted tap returns false, so the gesture is not reported as handled; an inline call
        // returns the handler's result converted by asBoolean.
        if (!this.immediate) {
            this.dispatcher.post(new TapTask(this, handlerArgs));
            return false;
        } else {
            return this.handler.call(this.scope, this.dispatcher, handlerArgs).asBoolean();
        }
    }
}
