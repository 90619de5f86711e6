/*
 * Checks the listener wrappers placed around an app's view and media-player listeners: each one
 * passes the event and itself to an SDK callback first and then to the app's listener. Where the
 * listener interface returns a boolean, the wrapper answers with the app listener's result and
 * false when there is none, whatever the callback returns. If the callback throws, the app
 * listener never runs. The MainThread adapters post the callback to the main looper and answer
 * false at once, so callbacks run only once the looper is idled. The view, player and event
 * fixtures are shared by all tests.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListenerWrappersTest {
    private final View view = new View(RuntimeEnvironment.getApplication());
    private final MediaPlayer player = new MediaPlayer();
    /**
     * ACTION_DOWN at (1, 1) with no meta state; one event serves every touch call.
     */
    private final MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);

    @Test
    public void eachWrapperCallsTheSdksCallbackAndThenTheAppsOwnListener() {
        ClickListenerWrapper.ClickCallback clickCallback = mock(ClickListenerWrapper.ClickCallback.class);
        View.OnClickListener onClick = mock(View.OnClickListener.class);
        ClickListenerWrapper click = new ClickListenerWrapper(onClick, clickCallback);
        click.onClick(view);
        InOrder order = inOrder(clickCallback, onClick);
        // The wrapper passes itself as the callback's first argument, and the in-order check makes
        // sure the callback comes before the app's listener.
        order.verify(clickCallback).dispatchClick(click, view);
        order.verify(onClick).onClick(view);

        TouchSource.TouchHandler touchHandler = mock(TouchSource.TouchHandler.class);
        View.OnTouchListener onTouch = mock(View.OnTouchListener.class);
        TouchSource touch = new TouchSource(onTouch, touchHandler);
        touch.onTouch(view, event);
        order = inOrder(touchHandler, onTouch);
        order.verify(touchHandler).onTouchHandled(touch, view, event);
        order.verify(onTouch).onTouch(view, event);

        PreparedListenerWrapper.PreparedCallback preparedCallback = mock(PreparedListenerWrapper.PreparedCallback.class);
        MediaPlayer.OnPreparedListener onPrepared = mock(MediaPlayer.OnPreparedListener.class);
        PreparedListenerWrapper prepared = new PreparedListenerWrapper(onPrepared, preparedCallback);
        prepared.onPrepared(player);
        order = inOrder(preparedCallback, onPrepared);
        order.verify(preparedCallback).dispatchPrepared(prepared, player);
        order.verify(onPrepared).onPrepared(player);

        CompletionListenerWrapper.CompletionCallback completionCallback = mock(CompletionListenerWrapper.CompletionCallback.class);
        MediaPlayer.OnCompletionListener onCompletion = mock(MediaPlayer.OnCompletionListener.class);
        CompletionListenerWrapper completion = new CompletionListenerWrapper(onCompletion, completionCallback);
        completion.onCompletion(player);
        order = inOrder(completionCallback, onCompletion);
        order.verify(completionCallback).dispatchCompletion(completion, player);
        order.verify(onCompletion).onCompletion(player);

        InfoListenerWrapper.InfoCallback infoCallback = mock(InfoListenerWrapper.InfoCallback.class);
        MediaPlayer.OnInfoListener onInfo = mock(MediaPlayer.OnInfoListener.class);
        InfoListenerWrapper info = new InfoListenerWrapper(onInfo, infoCallback);
        // 701 and 2 reach both the callback and the app listener unchanged.
        info.onInfo(player, 701, 2);
        order = inOrder(infoCallback, onInfo);
        order.verify(infoCallback).dispatchInfo(info, player, 701, 2);
        order.verify(onInfo).onInfo(player, 701, 2);

        VideoSource.SeekHandler seekHandler = mock(VideoSource.SeekHandler.class);
        MediaPlayer.OnSeekCompleteListener onSeek = mock(MediaPlayer.OnSeekCompleteListener.class);
        VideoSource seek = new VideoSource(onSeek, seekHandler);
        seek.onSeekComplete(player);
        order = inOrder(seekHandler, onSeek);
        order.verify(seekHandler).onSeekCompleted(seek, player);
        order.verify(onSeek).onSeekComplete(player);
    }

    @Test
    public void aWrapperAnswersWhatTheAppsListenerAnswersAndFalseWithoutOne() {
        TouchSource.TouchHandler touchHandler = mock(TouchSource.TouchHandler.class);
        // The handler answers true, yet the first result is false because the mocked listener
        // defaults to false, so only the listener's answer counts.
        when(touchHandler.onTouchHandled(any(), any(), any())).thenReturn(true);
        View.OnTouchListener onTouch = mock(View.OnTouchListener.class);
        assertFalse(new TouchSource(onTouch, touchHandler).onTouch(view, event));
        when(onTouch.onTouch(view, event)).thenReturn(true);
        assertTrue(new TouchSource(onTouch, touchHandler).onTouch(view, event));
        // A null app listener gives false, with no NullPointerException.
        assertFalse(new TouchSource(null, touchHandler).onTouch(view, event));

        InfoListenerWrapper.InfoCallback infoCallback = mock(InfoListenerWrapper.InfoCallback.class);
        // The any(Integer.class) matchers cover the int parameters.
        when(infoCallback.dispatchInfo(any(), any(), any(Integer.class), any(Integer.class))).thenReturn(true);
        MediaPlayer.OnInfoListener onInfo = mock(MediaPlayer.OnInfoListener.class);
        assertFalse(new InfoListenerWrapper(onInfo, infoCallback).onInfo(player, 701, 0));
        when(onInfo.onInfo(player, 701, 0)).thenReturn(true);
        assertTrue(new InfoListenerWrapper(onInfo, infoCallback).onInfo(player, 701, 0));
        assertFalse(new InfoListenerWrapper(null, infoCallback).onInfo(player, 701, 0));
    }

    @Test
    public void aFailingSdkCallbackStopsAtTheReportsDecodedTextBeforeTheAppsListener() {
        ClickListenerWrapper.ClickCallback clickCallback = mock(ClickListenerWrapper.ClickCallback.class);
        doThrow(new IllegalStateException()).when(clickCallback).dispatchClick(any(), any());
        View.OnClickListener onClick = mock(View.OnClickListener.class);
        try {
            new ClickListenerWrapper(onClick, clickCallback).onClick(view);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
            assertEquals("decryptString", ViewTests.stopOf(expected).getMethodName());
        }
        // That exception escapes before the app's listener can run.
        verify(onClick, never()).onClick(any());
    }

    @Test
    public void theMainThreadCallbacksPostTheCallAndAnswerFalseAtOnce() {
        // The context has no host, which is enough for posting to the main thread.
        BridgeContext context = Scripts.campaign(Scripts.chain("campaign", null), null);
        ClickListenerWrapper.ClickCallback click = mock(ClickListenerWrapper.ClickCallback.class);
        TouchSource.TouchHandler touch = mock(TouchSource.TouchHandler.class);
        when(touch.onTouchHandled(any(), any(), any())).thenReturn(true);
        PreparedListenerWrapper.PreparedCallback prepared = mock(PreparedListenerWrapper.PreparedCallback.class);
        CompletionListenerWrapper.CompletionCallback completion = mock(CompletionListenerWrapper.CompletionCallback.class);
        VideoSource.SeekHandler seek = mock(VideoSource.SeekHandler.class);

        new MainThreadOnClickListener(context, click).dispatchClick(null, view);
        // Answers false at once, even though the handler would answer true.
        assertFalse(new MainThreadOnTouchListener(context, touch).onTouchHandled(null, view, event));
        new MainThreadOnPreparedListener(context, prepared).dispatchPrepared(null, player);
        new MainThreadOnCompletionListener(context, completion).dispatchCompletion(null, player);
        new MainThreadOnSeekCompleteListener(context, seek).onSeekCompleted(null, player);
        // Nothing has run yet, because the calls are only queued on the main looper.
        verify(click, never()).dispatchClick(any(), any());
        verify(seek, never()).onSeekCompleted(any(), any());

        // Running the queued tasks delivers each callback once, with the null wrapper passed
        // through.
        ShadowLooper.idleMainLooper();
        verify(click).dispatchClick(null, view);
        verify(touch).onTouchHandled(null, view, event);
        verify(prepared).dispatchPrepared(null, player);
        verify(completion).dispatchCompletion(null, player);
        verify(seek).onSeekCompleted(null, player);
    }
}
