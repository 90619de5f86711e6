package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class ReceiverListener extends BroadcastReceiver {

    private EventBridge owner;
    private boolean flag;
    final FunctionCall handler;
    final ExecutionContext scope;
    final BridgeContext dispatcher;
    final List args;

    ReceiverListener(EventBridge eventBridge, boolean flag, FunctionCall eventHandler, ExecutionContext executionContext, BridgeContext uiDispatcher, List list) {

        this.owner = eventBridge;
        this.flag = flag;
        this.handler = eventHandler;
        this.scope = executionContext;
        this.dispatcher = uiDispatcher;
        this.args = list;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!this.flag) {
            this.dispatcher.post(new ReceiverTask(this, context, intent));
        } else {
            this.handler.call(this.scope, this.dispatcher, EventBridge.handlerArgs(this.args, this, context, intent));
        }
    }
}
