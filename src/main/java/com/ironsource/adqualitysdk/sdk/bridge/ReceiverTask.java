/*
 * Deferred form of a broadcast: run builds the handler's arguments only when it executes, so it
 * reads the owner's args list at that time, not when the broadcast arrived.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

final class ReceiverTask extends AbstractCallback {

    private ReceiverListener owner;
    private Context context;
    private Intent intent;

    ReceiverTask(ReceiverListener receiverListener, Context context, Intent intent) {
        this.owner = receiverListener;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.owner.handler.call(this.owner.scope, this.owner.dispatcher, EventBridge.handlerArgs(this.owner.args, this.owner, this.context, this.intent));
    }
}
