package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

/**
 Creates views and attaches listeners to media players and views.
 */
public interface MediaAdHost {

    String resolveTemplate(IoUtils.StringPair urls, ErrorListener onErrorListener);

    View createAdView(Activity activity);

    /**
     * Each set*Listener method takes the player or view first and the listener second. Whether an
     * earlier listener is replaced is left to the implementation.
     */
    void setStateListener(MediaPlayer player, PreparedListenerWrapper.PreparedCallback listener);

    <T> Deferred<T> createResult(Object object, SearchConfig subscription);

    void setErrorListener(MediaPlayer player, CompletionListenerWrapper.CompletionCallback mediaErrorListener);

    void setCompletionListener(MediaPlayer player, InfoListenerWrapper.InfoCallback mediaCompletionListener);

    void setViewListener(View view, ClickListenerWrapper.ClickCallback viewListener);

    void setTouchListener(View view, TouchSource.TouchHandler touchHandlerWrapper);

    void setPreparedListener(MediaPlayer mediaPlayer, VideoSource.SeekHandler mediaPreparedListener);
}
