/*
 * Decorates an info callback so that each dispatchInfo is re-posted through the BridgeContext with
 * the same source, player, what and extra.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadOnInfoListener implements InfoListenerWrapper.InfoCallback {

    final InfoListenerWrapper.InfoCallback listener;
    private BridgeContext dispatcher;

    MainThreadOnInfoListener(BridgeContext context, InfoListenerWrapper.InfoCallback infoListener) {
        this.dispatcher = context;
        this.listener = infoListener;
    }

    @Override
    public final boolean dispatchInfo(final InfoListenerWrapper source, final MediaPlayer mediaPlayer, final int what, final int extra) {
        this.dispatcher.post(new AbstractCallback() {
            @Override
            public final void run() {
                listener.dispatchInfo(source, mediaPlayer, what, extra);
            }
        });
        // Always false: the wrapped listener has not run yet, and whatever it returns later is
        // dropped.
        return false;
    }
}
