package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadAudioListener implements PreparedListenerWrapper.PreparedCallback {

    final PreparedListenerWrapper.PreparedCallback listener;
    private BridgeContext dispatcher;

    MainThreadAudioListener(BridgeContext uiDispatcher, PreparedListenerWrapper.PreparedCallback audioSourceListener) {
        this.dispatcher = uiDispatcher;
        this.listener = audioSourceListener;
    }

    @Override
    public final void dispatchPrepared(final PreparedListenerWrapper audioSource, final MediaPlayer mediaPlayer) {
        this.dispatcher.post(new AbstractCallback() {
            @Override
            public final void run() {
                listener.dispatchPrepared(audioSource, mediaPlayer);
            }
        });
    }
}
