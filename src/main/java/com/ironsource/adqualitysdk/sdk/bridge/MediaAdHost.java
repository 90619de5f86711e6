/*
 * Declares, with no implementation here, the host operations used for media ads: resolving a
 * string pair to text while reporting problems to an ErrorListener, building a view for an
 * activity, wrapping an object and SearchConfig as a Deferred result, and attaching typed
 * callbacks to MediaPlayer and View instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

/**
 Creates views and attaches listeners to media players and views.
 */
public interface MediaAdHost {

    String resolveTemplate(ServerRequest.StringPair urls, ErrorListener onErrorListener);

    View createAdView(Activity activity);

    void setPreparedListener(MediaPlayer player, PreparedListenerWrapper.PreparedCallback listener);

    <T> Deferred<T> createResult(Object object, SearchConfig config);

    void setCompletionListener(MediaPlayer player, CompletionListenerWrapper.CompletionCallback listener);

    void setInfoListener(MediaPlayer player, InfoListenerWrapper.InfoCallback listener);

    void setClickListener(View view, ClickListenerWrapper.ClickCallback listener);

    void setTouchListener(View view, TouchSource.TouchHandler listener);

    void setSeekCompleteListener(MediaPlayer mediaPlayer, VideoSource.SeekHandler listener);
}
