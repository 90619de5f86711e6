/*
 * Deferred form of a confirmed tap: run calls the listener's handler with the prebuilt arguments
 * and ignores its result, since the tap has already returned false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class TapTask extends AbstractCallback {

    private TapListener listener;
    private List args;

    TapTask(TapListener tapListener, List list) {

        this.listener = tapListener;
        this.args = list;
    }

    @Override
    public final void run() {
        this.listener.handler.call(this.listener.scope, this.listener.dispatcher, this.args);
    }
}
