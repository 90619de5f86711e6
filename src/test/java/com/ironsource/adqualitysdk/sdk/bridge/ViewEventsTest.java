/*
 * Checks that script calls such as addTapListener, addLayoutListener, addAttachListener and
 * watchWindowViews hook Android views, media players and windows, and that each event later calls
 * the named campaign function with the expected arguments. Campaign functions are Mockito mocks
 * put into the campaign config's rules, and argsOf reads the single call each received. Many
 * callbacks are posted to the main looper, so tests idle it, or advance frames through ViewTests,
 * before checking; setUp resets the singletons first so no listener from another test remains.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ViewEventsTest {
    private AdListener host;
    private BridgeContext context;
    private CampaignConfig config;

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built so the singletons start fresh.
        ViewTests.setUp();
        host = mock(AdListener.class);
        ConfigChain chain = Scripts.chain("campaign", null);
        context = Scripts.campaign(chain, host);
        // The chain's own config is private, so it is read by reflection to reach its rules.
        java.lang.reflect.Field own = ConfigChain.class.getDeclaredField("own");
        own.setAccessible(true);
        config = (CampaignConfig) own.get(chain);
    }

    // A script function of the campaign; its constructor reads its JSON through an emptied decoder, so a mock stands for it.
    private FunctionCall function(String name, Object result) {
        FunctionCall function = mock(FunctionCall.class);
        // The mock answers any call with the given value wrapped in a ScriptValue.
        when(function.call(any(), any(), anyList())).thenReturn(new ScriptValue(result));
        config.getRules().put(name, function);
        return function;
    }

    private List<Object> argsOf(FunctionCall function) {
        // Verifying without a count requires exactly one call, made with this test's context.
        ArgumentCaptor<List> args = ArgumentCaptor.forClass(List.class);
        verify(function).call(any(), eq(context), args.capture());
        return args.getValue();
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Both timestamps are now and the touch falls at (5, 5).
        return MotionEvent.obtain(now, now, action, 5, 5, 0);
    }

    @Test
    public void aTapAndALayoutChangeRunTheScriptFunctionsGivenForThem() throws Exception {
        FunctionCall onLayout = function("onLayout", null);
        FunctionCall onTap = function("onTap", true);
        View.OnTouchListener appListener = mock(View.OnTouchListener.class);
        // The host (another part) puts the SDK's touch handler in front of the app's own listener.
        doAnswer(call -> {
            View target = call.getArgument(0);
            target.setOnTouchListener(new TouchSource(appListener, call.getArgument(1)));
            return null;
        }).when(host).setTouchListener(any(View.class), any(TouchSource.TouchHandler.class));
        View view = new View(RuntimeEnvironment.getApplication());
        Map<String, Object> args = new HashMap<>();
        args.put("view", view);

        // Each call returns its listener object, which the functions later receive as their first
        // argument.
        Object layoutListener = Scripts.run("return addLayoutListener(view, 'onLayout', false, 'banner');", args, context);
        Object tapListener = Scripts.run("return addTapListener(view, 'onTap', true, 'banner');", args, context);

        view.layout(0, 0, 30, 20);
        // The layout callback is posted, not run during layout.
        verify(onLayout, never()).call(any(), any(), anyList());
        ShadowLooper.idleMainLooper();
        // The listener and view come first, then the new bounds 0, 0, 30, 20, then four zeros for
        // the bounds the view had before this layout, then the tag.
        assertEquals(Arrays.asList(layoutListener, view, 0, 0, 30, 20, 0, 0, 0, 0, "banner"), argsOf(onLayout));

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        // The app's own listener still receives both events.
        verify(appListener, times(2)).onTouch(eq(view), any(MotionEvent.class));
        // The tap is not reported on ACTION_UP alone.
        verify(onTap, never()).call(any(), any(), anyList());
        // Only after the double-tap timeout passes is the single tap reported.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout(), TimeUnit.MILLISECONDS);
        // The tap function gets the listener, the ACTION_DOWN event and the tag.
        List<Object> tap = argsOf(onTap);
        assertSame(tapListener, tap.get(0));
        assertEquals(MotionEvent.ACTION_DOWN, ((MotionEvent) tap.get(1)).getAction());
        assertEquals("banner", tap.get(2));
    }

    @Test
    public void aTrackersViewEventsGoToViewJsDispatcherWhichStopsWhereItNamesTheEvent() throws Exception {
        ViewEventTracker<View, Activity> tracker = new ViewEventTracker<View, Activity>() {
            @Override
            protected String buildEventId(Activity activity) {
                return "id";
            }
        };
        Map<String, Object> args = new HashMap<>();
        args.put("tracker", tracker);
        // sendViewEvents returns the tracker it was given.
        assertSame(tracker, Scripts.run("return sendViewEvents(tracker, true);", args, context));

        // The tracker's private delegate is the ViewJsDispatcher installed by that script.
        java.lang.reflect.Field field = ViewEventTracker.class.getDeclaredField("delegate");
        field.setAccessible(true);
        ViewJsDispatcher dispatcher = (ViewJsDispatcher) field.get(tracker);
        // A tracker first puts its id and time under keys that StringDecoder2 decodes: its data is emptied.
        try {
            tracker.trackClick(new JSONObject(), new View(RuntimeEnvironment.getApplication()), null);
            fail();
        } catch (LinkageError expected) {
            // The tracker's own click fails in enrichEvent before reaching the dispatcher.
            assertEquals("enrichEvent", ViewTests.stopOf(expected).getMethodName());
        }
        // The dispatcher names the campaign's event through its own emptied decoder.
        try {
            dispatcher.trackClick(new JSONObject(), new View(RuntimeEnvironment.getApplication()), null);
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof java.io.UnsupportedEncodingException);
            // The first frame of this package in the trace must be ViewJsDispatcher.decodeString.
            assertEquals(ViewJsDispatcher.class.getName() + ".decodeString", ViewTests.stopOf(expected).getClassName() + "." + ViewTests.stopOf(expected).getMethodName());
        }
    }

    @Test
    public void attachAndDetachRunTheirOwnFunctionsAtOnceOrPosted() throws Exception {
        FunctionCall onAttach = function("onAttach", null);
        FunctionCall onDetach = function("onDetach", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // One frame lets the content view attach before views are added.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        View now = new View(activity);
        View posted = new View(activity);
        Map<String, Object> args = new HashMap<>();
        args.put("now", now);
        args.put("posted", posted);
        // The posted view's listener passes false and no extra argument; the now view's listener
        // passes true and an extra 1, which its functions get last.
        Object listener = Scripts.run("addAttachListener(posted, 'onAttach', 'onDetach', false);\n"
                + "return addAttachListener(now, 'onAttach', 'onDetach', true, 1);", args, context);

        container.addView(now);
        // With true, attaching the view calls onAttach at once with the listener, the view and 1.
        assertEquals(Arrays.asList(listener, now, 1), argsOf(onAttach));
        container.removeView(now);
        assertEquals(Arrays.asList(listener, now, 1), argsOf(onDetach));

        container.addView(posted);
        // With false, the attach is posted, so the count stays 1 until the looper runs.
        verify(onAttach, times(1)).call(any(), any(), anyList());
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        verify(onAttach, times(2)).call(any(), any(), anyList());
        // Attaching the posted view causes no detach call, so onDetach keeps its single call.
        verify(onDetach, times(1)).call(any(), any(), anyList());
    }

    @Test
    public void theHostGetsCallbacksThatRunTheFunctionAtOnceOrPostedToTheMainThread() throws Exception {
        FunctionCall onClick = function("onClick", null);
        FunctionCall onInfo = function("onInfo", true);
        View view = new View(RuntimeEnvironment.getApplication());
        MediaPlayer player = new MediaPlayer();
        Map<String, Object> args = new HashMap<>();
        args.put("view", view);
        args.put("player", player);
        Scripts.run("addClickListener(view, 'onClick', true, 'x'); addInfoListener(player, 'onInfo', false);", args, context);

        ArgumentCaptor<ClickListenerWrapper.ClickCallback> click = ArgumentCaptor.forClass(ClickListenerWrapper.ClickCallback.class);
        verify(host).setClickListener(eq(view), click.capture());
        // The wrapper has no original listener and only forwards to the SDK's callback.
        ClickListenerWrapper wrapper = new ClickListenerWrapper(null, click.getValue());
        wrapper.onClick(view);
        // The click function gets the wrapper, the view and the tag "x".
        assertEquals(Arrays.asList(wrapper, view, "x"), argsOf(onClick));

        ArgumentCaptor<InfoListenerWrapper.InfoCallback> info = ArgumentCaptor.forClass(InfoListenerWrapper.InfoCallback.class);
        verify(host).setInfoListener(eq(player), info.capture());
        // Passing false gives a callback that posts to the main thread.
        assertTrue(info.getValue() instanceof MainThreadOnInfoListener);
        InfoListenerWrapper infoWrapper = new InfoListenerWrapper(null, info.getValue());
        // The wrapper returns false at once, before the function has run; 701 and 0 are passed
        // through as the info code and extra.
        assertEquals(false, infoWrapper.onInfo(player, 701, 0));
        verify(onInfo, never()).call(any(), any(), anyList());
        ShadowLooper.idleMainLooper();
        // Once the looper runs, the function gets the wrapper, the player, 701 and 0.
        assertEquals(Arrays.asList(infoWrapper, player, 701, 0), argsOf(onInfo));
    }

    @Test
    public void windowViewsAddedAndRemovedBetweenFramesAreToldOnce() throws Exception {
        // The holder is started on the application so it follows every activity built after it.
        ActivityHolder.getInstance().start(RuntimeEnvironment.getApplication());
        FunctionCall added = function("added", null);
        FunctionCall removed = function("removed", null);
        // A window's views are attached by its first traversal, at the frame after the activity shows; until then the
        // main looper's plain messages wait behind the traversal's barrier. So each step here waits some frames.
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ViewTests.frames(1);
        // Watching starts after the first activity's window is attached, yet that window is still
        // reported.
        Scripts.run("watchWindowViews('added', 'removed', 'x');", context);
        ViewTests.frames(1);
        assertEquals(Arrays.asList(first.getWindow().peekDecorView(), "x"), argsOf(added));

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        ViewTests.frames(3);
        // Three frames let the second activity's decor view attach and be reported with the tag.
        verify(added).call(any(), eq(context), eq(Arrays.asList(second.get().getWindow().peekDecorView(), "x")));
        verify(removed, never()).call(any(), any(), anyList());

        View secondDecor = second.get().getWindow().peekDecorView();
        // Destroying the second activity removes its window, reported once with its decor view.
        second.pause().stop().destroy();
        ViewTests.frames(1);
        assertEquals(Arrays.asList(secondDecor, "x"), argsOf(removed));
        // No further added call occurs after the removal.
        verify(added, times(2)).call(any(), any(), anyList());
    }
}
