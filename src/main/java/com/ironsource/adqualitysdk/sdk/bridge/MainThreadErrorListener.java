package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadErrorListener implements VideoCue.MediaErrorListener {

    final VideoCue.MediaErrorListener listener;
    private UiDispatcher dispatcher;

    MainThreadErrorListener(UiDispatcher uiDispatcher, VideoCue.MediaErrorListener mediaErrorListener) {

        this.dispatcher = uiDispatcher;
        this.listener = mediaErrorListener;
    }

    @Override
    public final void dispatchCompletion(final VideoCue videoCue, final MediaPlayer mediaPlayer) {
        this.dispatcher.post(new PollTask() {
            @Override
            public final void run() {
                listener.dispatchCompletion(videoCue, mediaPlayer);
            }
        });
    }
}
