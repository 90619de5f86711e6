/*
 * Decorates a completion callback so that each dispatchCompletion is re-posted through the
 * BridgeContext. The wrapped listener receives the same source and MediaPlayer later, on the
 * thread that context posts to, and the call itself returns at once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class MainThreadOnCompletionListener implements CompletionListenerWrapper.CompletionCallback {

    final CompletionListenerWrapper.CompletionCallback listener;
    private BridgeContext dispatcher;

    MainThreadOnCompletionListener(BridgeContext context, CompletionListenerWrapper.CompletionCallback completionListener) {

        this.dispatcher = context;
        this.listener = completionListener;
    }

    @Override
    public final void dispatchCompletion(final CompletionListenerWrapper source, final MediaPlayer mediaPlayer) {
        this.dispatcher.post(new AbstractCallback() {
            @Override
            public final void run() {
                listener.dispatchCompletion(source, mediaPlayer);
            }
        });
    }
}
