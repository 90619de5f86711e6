package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadPreparedListener implements VideoSource.MediaPreparedListener {

    final VideoSource.MediaPreparedListener listener;
    private UiDispatcher dispatcher;

    MainThreadPreparedListener(UiDispatcher uiDispatcher, VideoSource.MediaPreparedListener mediaPreparedListener) {
        this.dispatcher = uiDispatcher;
        this.listener = mediaPreparedListener;
    }

    @Override
    public final void onSeekCompleted(final VideoSource videoSource, final MediaPlayer mediaPlayer) {
        this.dispatcher.post(new PollTask() {
            @Override
            public final void run() {
                listener.onSeekCompleted(videoSource, mediaPlayer);
            }
        });
    }
}
