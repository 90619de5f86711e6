/*
 * Deferred form of a layout change: run calls the listener's handler with the argument list
 * captured when the event arrived, using the listener's scope and dispatcher.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class LayoutChangeTask extends AbstractCallback {

    private LayoutChangeListener listener;
    private List args;

    LayoutChangeTask(LayoutChangeListener layoutChangeListener, List list) {

        this.listener = layoutChangeListener;
        this.args = list;

    }

    @Override
    public final void run() {
        listener.handler.call(listener.scope, listener.dispatcher, args);
    }
}
