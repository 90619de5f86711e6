package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LocalBroadcastDispatcher$1 extends Handler {
    private LocalBroadcastDispatcher dispatcher;

    LocalBroadcastDispatcher$1(LocalBroadcastDispatcher dispatcher, Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            super.handleMessage(message);
            return;
        }
        LocalBroadcastDispatcher.access$28700(this.dispatcher);
    }
}
