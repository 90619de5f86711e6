/*
 * Forwards view layout changes to a script function. onLayoutChange appends this listener, the
 * view, and the new and old bounds to the stored args. It then posts a LayoutChangeTask when
 * immediate is false, or calls the handler inline when it is true. Handler, scope and dispatcher
 * are package-visible so that the task can read them later. Errors while building the arguments,
 * posting, or running inline are logged with the handler's name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.List;

final class LayoutChangeListener implements View.OnLayoutChangeListener {

    private static long key = -8014555591244682675L;
    private static int counterA;
    private static int counterB = 1;

    final FunctionCall handler;
    final ExecutionContext scope;
    final BridgeContext dispatcher;

    private EventBridge owner;
    private List args;
    private boolean immediate;

    // Decodes an obfuscated string; the first four chars serve as the key.
    private static String decryptString(String str, int offset) {
        char[] charArray = str != null ? str.toCharArray() : null;
        // CharShuffler.shuffle and the xor loop both work on shared static counters in
        // CharShuffler, so the whole decode runs under its lock.
        synchronized (CharShuffler.LOCK) {
            char[] shuffleChars = CharShuffler.shuffle(key, charArray, offset);
            CharShuffler.count = 4;
            while (CharShuffler.count < shuffleChars.length) {
                CharShuffler.index = CharShuffler.count - 4;
                shuffleChars[CharShuffler.count] = (char) ((int) (shuffleChars[CharShuffler.count] ^ (shuffleChars[CharShuffler.count % 4] ^ ((long) (CharShuffler.index
						* key)))));
                CharShuffler.count++;
            }
            return new String(shuffleChars, 4, shuffleChars.length - 4);
        }
    }

    LayoutChangeListener(EventBridge eventBridge, List list, boolean immediate, FunctionCall handler, ExecutionContext executionContext, BridgeContext dispatcher) {

        this.owner = eventBridge;
        this.args = list;
        this.immediate = immediate;
        this.handler = handler;
        this.scope = executionContext;
        this.dispatcher = dispatcher;

    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        List handlerArgs;
        try {
            handlerArgs = EventBridge.handlerArgs(this.args, this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            // The char 27 is chosen when immediate is false and 'O' when it is true, so only the
            // deferred case posts and returns before the inline call.
            if ((!this.immediate ? (char) 27 : 'O') != 'O') {
                this.dispatcher.post(new LayoutChangeTask(this, handlerArgs));
                counterB = (counterA + 45) % 128;
                return;
            }
        } catch (Throwable error) {
            // A logged failure drops this layout event; nothing is rethrown into the layout pass.
            Logger.logError(this.dispatcher.getTag(), decryptString("", View.resolveSize(0, 0) + 1).intern() + this.handler.getName(), error);
            return;
        }
        counterA = (counterB + 101) % 128;
        try {
            this.handler.call(this.scope, this.dispatcher, handlerArgs);
        } catch (Throwable error) {
            Logger.logError(this.dispatcher.getTag(), decryptString("", View.resolveSize(0, 0) + 1).intern() + this.handler.getName(), error);
        }
    }
}
