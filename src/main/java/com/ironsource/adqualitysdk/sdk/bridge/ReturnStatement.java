/*
 * A statement that evaluates its expression through ExpressionStatement and marks the result with
 * setReturn before handing it back. toString puts a decoded string before the delegate's text, or
 * returns a decoded string alone when there is no delegate. The static seed and cursor counters
 * are stepped on each call and pick branches by parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

public final class ReturnStatement extends ExpressionStatement {
    private static long key;
    private static int cursor;
    private static int seed;

    public ReturnStatement(final Node node) {
        super(node);
    }

    @Override
    public ScriptValue evaluate(final ExecutionContext executionContext, final BridgeContext bridgeContext) {
        ScriptValue scriptValue;
        // With the initial seed of 1, n is 88, which is even, so the else branch sets the return
        // flag to true.
        final int n = seed + 87;
        cursor = n % 128;
        if (n % 2 != 0) {
            scriptValue = super.evaluate(executionContext, bridgeContext);
            scriptValue.setReturn(false);
        }
        else {
            scriptValue = super.evaluate(executionContext, bridgeContext);
            scriptValue.setReturn(true);
        }
        return scriptValue;
    }

    @Override
    public String toString() {
        final int n = cursor + 9;
        seed = n % 128;
        final Node delegate;
        if (n % 2 != 0) {
            delegate = this.getDelegate();
        }
        else {
            delegate = this.getDelegate();
            ((ReturnStatement) null).hashCode();
        }
        if (delegate != null) {
            return decode("", ViewConfiguration.getTapTimeout() >> 16).intern() + super.toString();
        }
        final String string = decode("", Drawable.resolveOpacity(0, 0)).intern();
        cursor = (seed + 29) % 128;
        return string;
    }

    // Decodes an obfuscated string literal; the first four chars act as a rolling key.
    private static String decode(final String str, final int num) {
        char[] chars;
        if (str == null) {
            chars = null;
        }
        else
            chars = str.toCharArray();
        // CharShuffler.count and CharShuffler.index are shared statics, so the whole decode runs
        // under CharShuffler.LOCK.
        synchronized (CharShuffler.LOCK) {
            final char[] array = CharShuffler.shuffle(ReturnStatement.key, chars, num);
            for (CharShuffler.count = 4; CharShuffler.count < array.length; ++CharShuffler.count) {
                CharShuffler.index = CharShuffler.count - 4;
                // From the fifth char on, each char is XORed with one of the first four chars and
                // with its offset times key.
                array[CharShuffler.count] = (char)(int)(array[CharShuffler.count] ^ array[CharShuffler.count % 4] ^ CharShuffler.index * ReturnStatement.key);
            }
            // The first four chars only feed the XOR and are left out of the result.
            return new String(array, 4, array.length - 4);
        }
    }

    static {
        ReturnStatement.key = -6870415208932828436L;
        cursor = 0;
        seed = 1;
    }
}
