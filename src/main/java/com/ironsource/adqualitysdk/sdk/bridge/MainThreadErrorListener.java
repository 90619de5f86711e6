package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadErrorListener implements CompletionListenerWrapper.CompletionCallback {

    final CompletionListenerWrapper.CompletionCallback listener;
    private BridgeContext dispatcher;

    MainThreadErrorListener(BridgeContext uiDispatcher, CompletionListenerWrapper.CompletionCallback mediaErrorListener) {

        this.dispatcher = uiDispatcher;
        this.listener = mediaErrorListener;
    }

    @Override
    public final void dispatchCompletion(final CompletionListenerWrapper videoCue, final MediaPlayer mediaPlayer) {
        this.dispatcher.post(new AbstractCallback() {
            @Override
            public final void run() {
                listener.dispatchCompletion(videoCue, mediaPlayer);
            }
        });
    }
}
