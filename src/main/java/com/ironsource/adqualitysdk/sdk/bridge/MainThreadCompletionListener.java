package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadCompletionListener implements InfoListenerWrapper.InfoCallback {

    final InfoListenerWrapper.InfoCallback listener;
    private BridgeContext dispatcher;

    MainThreadCompletionListener(BridgeContext uiDispatcher, InfoListenerWrapper.InfoCallback mediaCompletionListener) {
        this.dispatcher = uiDispatcher;
        this.listener = mediaCompletionListener;
    }

    @Override
    public final boolean dispatchInfo(final InfoListenerWrapper mediaError, final MediaPlayer mediaPlayer, final int what, final int extra) {
        this.dispatcher.post(new AbstractCallback() {
            @Override
            public final void run() {
                listener.dispatchInfo(mediaError, mediaPlayer, what, extra);
            }
        });
        return false;
    }
}
