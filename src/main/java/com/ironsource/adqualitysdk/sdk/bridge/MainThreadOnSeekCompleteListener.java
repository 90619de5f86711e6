/*
 * Decorates a seek handler so that each onSeekCompleted is re-posted through the BridgeContext.
 * The wrapped handler receives the same VideoSource and MediaPlayer later, on the thread that
 * context posts to, and the call returns before it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadOnSeekCompleteListener implements VideoSource.SeekHandler {

    final VideoSource.SeekHandler listener;
    private BridgeContext dispatcher;

    MainThreadOnSeekCompleteListener(BridgeContext uiDispatcher, VideoSource.SeekHandler seekListener) {
        this.dispatcher = uiDispatcher;
        this.listener = seekListener;
    }

    @Override
    public final void onSeekCompleted(final VideoSource videoSource, final MediaPlayer mediaPlayer) {
        this.dispatcher.post(new AbstractCallback() {
            @Override
            public final void run() {
                listener.onSeekCompleted(videoSource, mediaPlayer);
            }
        });
    }
}
