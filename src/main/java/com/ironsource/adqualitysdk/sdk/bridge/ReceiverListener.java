/*
 * Forwards broadcasts to a script function. onReceive either posts a ReceiverTask, which builds
 * the arguments later, or builds them now from args, this receiver, the context and the intent,
 * and calls the handler inline.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class ReceiverListener extends BroadcastReceiver {

    private EventBridge owner;
    private boolean immediate;
    final FunctionCall handler;
    final ExecutionContext scope;
    final BridgeContext dispatcher;
    final List args;

    ReceiverListener(EventBridge eventBridge, boolean immediate, FunctionCall handler, ExecutionContext executionContext, BridgeContext dispatcher, List list) {

        this.owner = eventBridge;
        this.immediate = immediate;
        this.handler = handler;
        this.scope = executionContext;
        this.dispatcher = dispatcher;
        this.args = list;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // No exception is caught here, so an exception from an inline handler propagates out of
        // onReceive.
        if (!this.immediate) {
            this.dispatcher.post(new ReceiverTask(this, context, intent));
        } else {
            this.handler.call(this.scope, this.dispatcher, EventBridge.handlerArgs(this.args, this, context, intent));
        }
    }
}
