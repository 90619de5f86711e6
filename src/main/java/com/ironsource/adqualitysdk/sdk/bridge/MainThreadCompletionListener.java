package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadCompletionListener implements MediaError.MediaCompletionListener {

    final MediaError.MediaCompletionListener listener;
    private UiDispatcher dispatcher;

    MainThreadCompletionListener(UiDispatcher uiDispatcher, MediaError.MediaCompletionListener mediaCompletionListener) {
        this.dispatcher = uiDispatcher;
        this.listener = mediaCompletionListener;
    }

    @Override
    public final boolean dispatchInfo(final MediaError mediaError, final MediaPlayer mediaPlayer, final int what, final int extra) {
        this.dispatcher.post(new PollTask() {
            @Override
            public final void run() {
                listener.dispatchInfo(mediaError, mediaPlayer, what, extra);
            }
        });
        return false;
    }
}
