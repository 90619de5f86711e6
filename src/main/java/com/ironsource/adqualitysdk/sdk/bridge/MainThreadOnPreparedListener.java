/*
 * Decorates a prepared callback so that each dispatchPrepared is re-posted through the
 * BridgeContext. The wrapped listener receives the same source and MediaPlayer later, on the
 * thread that context posts to, and the call returns before that happens.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadOnPreparedListener implements PreparedListenerWrapper.PreparedCallback {

    final PreparedListenerWrapper.PreparedCallback listener;
    private BridgeContext dispatcher;

    MainThreadOnPreparedListener(BridgeContext context, PreparedListenerWrapper.PreparedCallback preparedListener) {
        this.dispatcher = context;
        this.listener = preparedListener;
    }

    @Override
    public final void dispatchPrepared(final PreparedListenerWrapper source, final MediaPlayer mediaPlayer) {
        this.dispatcher.post(new AbstractCallback() {
            @Override
            public final void run() {
                listener.dispatchPrepared(source, mediaPlayer);
            }
        });
    }
}
