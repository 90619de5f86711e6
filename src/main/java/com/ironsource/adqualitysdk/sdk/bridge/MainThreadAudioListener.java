package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadAudioListener implements AudioSource.AudioSourceListener {

    final AudioSource.AudioSourceListener listener;
    private UiDispatcher dispatcher;

    MainThreadAudioListener(UiDispatcher uiDispatcher, AudioSource.AudioSourceListener audioSourceListener) {
        this.dispatcher = uiDispatcher;
        this.listener = audioSourceListener;
    }

    @Override
    public final void dispatchPrepared(final AudioSource audioSource, final MediaPlayer mediaPlayer) {
        this.dispatcher.post(new PollTask() {
            @Override
            public final void run() {
                listener.dispatchPrepared(audioSource, mediaPlayer);
            }
        });
    }
}
