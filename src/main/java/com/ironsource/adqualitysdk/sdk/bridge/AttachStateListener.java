/*
 * Forwards a view's attach and detach events to script functions. Both events go through dispatch,
 * which builds the handler's arguments from the stored args plus this listener and the view. It
 * then runs the handler at once, or posts a DispatchTask to the dispatcher when immediate is
 * false. Failures while building the arguments, posting, or running the handler inline are logged
 * under the dispatcher's tag with the handler's name, and are not rethrown to the view system.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {

    private static int counterA;
    private static int counterB = 1;
    private static char[] charTable = {};
    private static long decodeSeed = -1591485272203699571L;
    private EventBridge owner;
    private FunctionCall attachHandler;
    private FunctionCall detachHandler;
    private List args;
    /**
     * When true, handlers run inline on the thread that delivers the view event; when false, they
     * are posted through dispatcher and run later.
     */
    private boolean immediate;
    /**
     * scope and dispatcher are package-visible so that a DispatchTask can read them from its owner
     * when it runs.
     */
    final ExecutionContext scope;
    final BridgeContext dispatcher;

    // Decodes a string from a slice of charTable.
    private static String decryptString(int length, char mask, int offset) {
        String str;
        // The loop index lives in the shared static DecodeState, so the whole loop runs under its
        // lock; without it, concurrent callers would overwrite each other's position.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                chars[DecodeState.index] = (char) (int) (charTable[DecodeState.index + offset] ^ DecodeState.index * decodeSeed ^ mask);
                DecodeState.index++;
            }
            str = new String(chars);
        }
        return str;
    }

    AttachStateListener(EventBridge eventBridge, FunctionCall attachHandler, FunctionCall detachHandler, List list, boolean immediate, ExecutionContext executionContext, BridgeContext dispatcher) {
        this.owner = eventBridge;
        this.attachHandler = attachHandler;
        this.detachHandler = detachHandler;
        this.args = list;
        this.immediate = immediate;
        this.scope = executionContext;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        int i = counterA + 105;
        counterB = i % 128;
        if (i % 2 == 0) {
            dispatch(this.attachHandler, view);
            int quotient = 82 / 0;
        } else {
            dispatch(this.attachHandler, view);
        }
        int next = counterA + 79;
        counterB = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        counterB = (counterA + 49) % 128;
        dispatch(this.detachHandler, view);
        counterA = (counterB + 1) % 128;
    }

    /**
     * Each event is either posted or run inline, never both, because the post branch returns
     * before the inline call.
     */
    private void dispatch(FunctionCall eventHandler, View view) {
        int i = counterB + 83;
        counterA = i % 128;
        List handlerArgs;
        try {
            if (i % 2 != 0) {
                Object[] callArgs = new Object[3];
                callArgs[1] = this;
                callArgs[0] = view;
                handlerArgs = EventBridge.handlerArgs(this.args, callArgs);
            } else {
                handlerArgs = EventBridge.handlerArgs(this.args, this, view);
            }
            // 'D' is chosen when immediate is true and '2' when it is false, so the comparison
            // holds only in the deferred case, and only that case posts.
            if ((!this.immediate ? '2' : 'D') != 'D') {
                this.dispatcher.post(new DispatchTask(this, eventHandler, handlerArgs));
                return;
            }
        } catch (Throwable error) {
            Logger.logError(this.dispatcher.getTag(), decryptString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 44, (char) (6240 - View.getDefaultSize(0, 0)), ExpandableListView.getPackedPositionGroup(0L)).intern() + eventHandler.getName(), error);
            return;
        }
        counterA = (counterB + 45) % 128;
        // Inline path: the handler runs on the caller's thread, and its exceptions are logged with
        // the handler name appended to a fixed message.
        try {
            eventHandler.call(this.scope, this.dispatcher, handlerArgs);
        } catch (Throwable error) {
            Logger.logError(this.dispatcher.getTag(), decryptString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 44, (char) (6240 - View.getDefaultSize(0, 0)), ExpandableListView.getPackedPositionGroup(0L)).intern() + eventHandler.getName(), error);
            return;
        }
        int next = counterA + 97;
        counterB = next % 128;
        if (next % 2 == 0) {
            ((AttachStateListener) null).superHashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
