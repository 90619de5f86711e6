/*
 * Adapts a script function to the Callback interface: each onFrame runs the stored FunctionCall
 * with this callback placed first in the shared argument list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ActionCallback implements Callback {

    private List args;
    private FunctionCall handler;
    private ExecutionContext scope;
    private BridgeContext dispatcher;

    ActionCallback(List list, FunctionCall handler, ExecutionContext executionContext, BridgeContext uiDispatcher) {

        this.args = list;
        this.handler = handler;
        this.scope = executionContext;
        this.dispatcher = uiDispatcher;

    }

    @Override
    public final void onFrame() {
        // Adding this at index 0 and removing it after the call leaves args unchanged, so the same
        // list serves every frame; if call throws, the added entry stays.
        args.add(0, this);
        this.handler.call(scope, dispatcher, args);
        args.remove(0);
    }
}
