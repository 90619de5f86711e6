/*
 * Each built-in looks up the named script function with findHandler and wraps it in a listener or
 * callback. That wrapper calls the function with handlerArgs. It is then registered with the view,
 * the host, a tracker or a monitor, and it is returned to the script. Arguments are read by
 * position with arg and subList. Where the host registers the callback, a false flag makes a
 * MainThreadOn… wrapper go around it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The built-ins that put a campaign's script functions behind the app's views, media players and activities. A listener
 * built-in takes the view or player, the function's name, whether the function runs at once (true) or is posted to the
 * main thread (false), then extra arguments that the function gets after the event's own values.
 */
public final class EventBridge extends BaseFunction {

    /** The arguments a script function gets for an event: the event's values, then the extra arguments of the script. */
    static List<Object> handlerArgs(List args, Object... values) {
        // The event's values come first and keep their order, so a click with extra arguments x
        // and y gives [wrapper, view, x, y]. The list is a new ArrayList, and the script's own
        // args list is only read.
        List<Object> handlerArgs = new ArrayList<>(Arrays.asList(values));
        handlerArgs.addAll(args);
        return handlerArgs;
    }

    public final Object addLayoutListener(BridgeContext context, List<Object> args, ExecutionContext scope) {
        // Argument 1 is the function name, argument 2 the flag, and the extras start at 3, the
        // layout most built-ins here share. The flag goes to LayoutChangeListener, which is added
        // to the view directly rather than through the host.
        LayoutChangeListener listener = new LayoutChangeListener(this, subList(args, 3), arg(args, 2, Boolean.class), findHandler(context, arg(args, 1, String.class)), scope, context);
        arg(args, 0, View.class).addOnLayoutChangeListener(listener);
        return listener;
    }

    /** Arguments: the view, the function run on attach, the one run on detach, then as the other listeners. */
    public final Object addAttachListener(BridgeContext context, List<Object> args, ExecutionContext scope) {
        // Here the flag is argument 3 and the extras start at 4, because two function names take
        // arguments 1 and 2.
        AttachStateListener listener = new AttachStateListener(this, findHandler(context, arg(args, 1, String.class)), findHandler(context, arg(args, 2, String.class)), subList(args, 4), arg(args, 3, Boolean.class), scope, context);
        arg(args, 0, View.class).addOnAttachStateChangeListener(listener);
        return listener;
    }

    /** Single taps are told from the view's touches, which the host hands over ahead of the app's touch listener. */
    public final Object addTapListener(BridgeContext context, List<Object> args, ExecutionContext scope) {
        View view = arg(args, 0, View.class);
        TapListener listener = new TapListener(this, subList(args, 3), arg(args, 2, Boolean.class), findHandler(context, arg(args, 1, String.class)), scope, context);
        // The GestureDetector gets every touch of the view and calls back into the TapListener.
        // Its onTouchEvent result is returned as whether the touch was handled. The flag goes to
        // TapListener, and no main-thread wrapper is chosen here.
        final GestureDetector detector = new GestureDetector(view.getContext(), listener);
        context.getHost().setTouchListener(view, new TouchSource.TouchHandler() {
            @Override
            public final boolean onTouchHandled(TouchSource source, View target, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        return listener;
    }

    public final Object addClickListener(final BridgeContext context, List<Object> args, final ExecutionContext scope) {
        // The function is looked up once, when the listener is added. Each click then calls it
        // with the wrapper, the view and the extras.
        final FunctionCall handler = findHandler(context, arg(args, 1, String.class));
        final List<Object> extra = subList(args, 3);
        ClickListenerWrapper.ClickCallback callback = new ClickListenerWrapper.ClickCallback() {
            @Override
            public final void dispatchClick(ClickListenerWrapper wrapper, View view) {
                handler.call(scope, context, handlerArgs(extra, wrapper, view));
            }
        };
        // A true flag gives the host the callback itself. A false flag wraps it in
        // MainThreadOnClickListener together with the context.
        context.getHost().setClickListener(arg(args, 0, View.class), arg(args, 2, Boolean.class) ? callback : new MainThreadOnClickListener(context, callback));
        return callback;
    }

    public final Object addTouchListener(final BridgeContext context, List<Object> args, final ExecutionContext scope) {
        final FunctionCall handler = findHandler(context, arg(args, 1, String.class));
        final List<Object> extra = subList(args, 3);
        TouchSource.TouchHandler callback = new TouchSource.TouchHandler() {
            @Override
            public final boolean onTouchHandled(TouchSource wrapper, View view, MotionEvent event) {
                // The script function's result, converted with asBoolean, becomes whether the
                // touch was handled.
                return handler.call(scope, context, handlerArgs(extra, wrapper, view, event)).asBoolean();
            }
        };
        context.getHost().setTouchListener(arg(args, 0, View.class), arg(args, 2, Boolean.class) ? callback : new MainThreadOnTouchListener(context, callback));
        return callback;
    }

    public final Object addPreparedListener(final BridgeContext context, List<Object> args, final ExecutionContext scope) {
        final FunctionCall handler = findHandler(context, arg(args, 1, String.class));
        final List<Object> extra = subList(args, 3);
        PreparedListenerWrapper.PreparedCallback callback = new PreparedListenerWrapper.PreparedCallback() {
            @Override
            public final void dispatchPrepared(PreparedListenerWrapper wrapper, MediaPlayer player) {
                // The prepared, completion and seek-complete built-ins share this pattern: the
                // function gets the wrapper, the player and the extras, and its result is ignored.
                handler.call(scope, context, handlerArgs(extra, wrapper, player));
            }
        };
        context.getHost().setPreparedListener(arg(args, 0, MediaPlayer.class), arg(args, 2, Boolean.class) ? callback : new MainThreadOnPreparedListener(context, callback));
        return callback;
    }

    public final Object addCompletionListener(final BridgeContext context, List<Object> args, final ExecutionContext scope) {
        final FunctionCall handler = findHandler(context, arg(args, 1, String.class));
        final List<Object> extra = subList(args, 3);
        CompletionListenerWrapper.CompletionCallback callback = new CompletionListenerWrapper.CompletionCallback() {
            @Override
            public final void dispatchCompletion(CompletionListenerWrapper wrapper, MediaPlayer player) {
                handler.call(scope, context, handlerArgs(extra, wrapper, player));
            }
        };
        context.getHost().setCompletionListener(arg(args, 0, MediaPlayer.class), arg(args, 2, Boolean.class) ? callback : new MainThreadOnCompletionListener(context, callback));
        return callback;
    }

    public final Object addInfoListener(final BridgeContext context, List<Object> args, final ExecutionContext scope) {
        final FunctionCall handler = findHandler(context, arg(args, 1, String.class));
        final List<Object> extra = subList(args, 3);
        InfoListenerWrapper.InfoCallback callback = new InfoListenerWrapper.InfoCallback() {
            @Override
            public final boolean dispatchInfo(InfoListenerWrapper wrapper, MediaPlayer player, int what, int code) {
                // The two ints follow the player in the function's arguments. The function's
                // result, converted with asBoolean, is what dispatchInfo returns.
                return handler.call(scope, context, handlerArgs(extra, wrapper, player, what, code)).asBoolean();
            }
        };
        context.getHost().setInfoListener(arg(args, 0, MediaPlayer.class), arg(args, 2, Boolean.class) ? callback : new MainThreadOnInfoListener(context, callback));
        return callback;
    }

    public final Object addSeekCompleteListener(final BridgeContext context, List<Object> args, final ExecutionContext scope) {
        final FunctionCall handler = findHandler(context, arg(args, 1, String.class));
        final List<Object> extra = subList(args, 3);
        VideoSource.SeekHandler callback = new VideoSource.SeekHandler() {
            @Override
            public final void onSeekCompleted(VideoSource wrapper, MediaPlayer player) {
                handler.call(scope, context, handlerArgs(extra, wrapper, player));
            }
        };
        context.getHost().setSeekCompleteListener(arg(args, 0, MediaPlayer.class), arg(args, 2, Boolean.class) ? callback : new MainThreadOnSeekCompleteListener(context, callback));
        return callback;
    }

    /** Arguments: the function run for each window root view that appears, the one for each that goes, extra arguments. */
    public final Object watchWindowViews(final BridgeContext context, List<Object> args, final ExecutionContext scope) {
        // Both functions are looked up before the listener is registered. The extras start at
        // argument 2 because there is no flag, and the functions are called straight from the
        // listener with no main-thread wrapper.
        final FunctionCall added = findHandler(context, arg(args, 0, String.class));
        final FunctionCall removed = findHandler(context, arg(args, 1, String.class));
        final List<Object> extra = subList(args, 2);
        ViewVisibilityListener listener = new ViewVisibilityListener() {
            @Override
            public final void onViewAdded(View view) {
                added.call(scope, context, handlerArgs(extra, view));
            }

            @Override
            public final void onViewRemoved(View view) {
                removed.call(scope, context, handlerArgs(extra, view));
            }
        };
        // The listener is added to the instance from VisibleViewTracker.getInstance() and is
        // returned, so the script can hold it.
        VisibleViewTracker.getInstance().addListener(listener);
        return listener;
    }

    /**
     * A broadcast receiver that runs the function named first: at once when the second argument is true, else posted to
     * the main thread. The function gets the receiver, the context, the Intent, then the extra arguments.
     */
    public final Object createReceiver(BridgeContext context, List<Object> args, ExecutionContext scope) {
        // The receiver is only built here; nothing in this method registers it.
        return new ReceiverListener(this, arg(args, 1, Boolean.class), findHandler(context, arg(args, 0, String.class)), scope, context, subList(args, 2));
    }

    /** Sends a view tracker's events to the campaign's functions: at once when the second argument is true, else posted. */
    public final Object sendViewEvents(BridgeContext context, List<Object> args) {
        ViewEventTracker tracker = arg(args, 0, ViewEventTracker.class);
        // The tracker keeps the new ViewJsDispatcher as its delegate, and the tracker itself is
        // returned.
        tracker.setDelegate(new ViewJsDispatcher(context, arg(args, 1, Boolean.class)));
        return tracker;
    }

    /** Sends the app's foreground and background events to the campaign, for the activities named (all when none). */
    public final Object watchForeground(BridgeContext context, List<Object> args) {
        // Every argument is an activity name, and an empty list is passed on to
        // ActivityEventHandler as it is.
        return new ForegroundMonitor(new ActivityEventHandler(context, subList(args, 0)));
    }
}
