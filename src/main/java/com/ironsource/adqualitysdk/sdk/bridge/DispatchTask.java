/*
 * Deferred form of an attach or detach event: run calls the chosen handler with the prebuilt
 * arguments, using the owning listener's scope and dispatcher.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class DispatchTask extends AbstractCallback {

    private AttachStateListener owner;
    private FunctionCall handler;
    private List args;

    DispatchTask(AttachStateListener attachStateListener, FunctionCall functionCall, List list) {

        owner = attachStateListener;
        handler = functionCall;
        args = list;
    }

    @Override
    public final void run() {
        handler.call(owner.scope, owner.dispatcher, args);
    }
}
