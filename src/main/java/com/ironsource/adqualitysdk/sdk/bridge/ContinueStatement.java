/*
 * Represents a continue statement in a script. evaluate returns a null value marked as continue,
 * for the enclosing code to read. toString produces the statement's text by decoding it with
 * parameters chosen by the parity of a counter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class ContinueStatement extends Expression {
    private static int offset;
    private static int seed;
    private static int cursor;

    public ContinueStatement() {
        super();
    }

    @Override
    public ScriptValue evaluate(final ExecutionContext executionContext, final BridgeContext bridgeContext) {
        final ScriptValue scriptValue = new ScriptValue(null);
        // The mark is what tells this result apart from an ordinary null value.
        scriptValue.markContinue();
        seed = (cursor + 53) % 128;
        return scriptValue;
    }

    @Override
    public String toString() {
        final int n = cursor + 17;
        seed = n % 128;
        int rotateN;
        int len;
        int shiftN;
        // The counter's parity decides which of two sets of decode arguments is used.
        if (n % 2 == 0) {
            rotateN = 4 / (ViewConfiguration.getEdgeSlop() - 115);
            len = 19817 + KeyEvent.normalizeMetaState(1);
            shiftN = 8 / AndroidCharacter.getMirror('>');
        }
        else {
            rotateN = (3 - (ViewConfiguration.getEdgeSlop() >> 16));
            len = 257 + KeyEvent.normalizeMetaState(0);
            shiftN = AndroidCharacter.getMirror('0') - 39;
        }
        // The second argument is passed as the literal true, so the text is always reversed.
        return decode(rotateN, true, "", len, shiftN).intern();
    }

    // Decodes an obfuscated string literal: shift, rotate, optionally reverse.
    private static String decode(final int rotateN, final boolean reverse, final String str, final int add, final int len) {
        char[] chars;
        if (str == null) {
            chars = null;
        }
        else
            chars = str.toCharArray();
        // index, current and shift are shared statics, so the lock serializes every decoder that
        // uses CipherState.
        synchronized (CipherState.lock) {
            final char[] array = new char[len];
            CipherState.index = 0;
            while (CipherState.index < len) {
                CipherState.current = chars[CipherState.index];
                // Each char becomes itself plus add, minus offset.
                array[CipherState.index] = (char)(CipherState.current + add);
                final char[] array2 = array;
                final int index = CipherState.index;
                array2[index] -= offset;
                ++CipherState.index;
            }
            // This rotates left by rotateN: length 4 and rotateN 1 turn "abcd" into "bcda".
            if (rotateN > 0) {
                CipherState.shift = rotateN;
                final char[] array3 = new char[len];
                System.arraycopy(array, 0, array3, 0, len);
                System.arraycopy(array3, 0, array, len - CipherState.shift, CipherState.shift);
                System.arraycopy(array3, CipherState.shift, array, 0, len - CipherState.shift);
            }
            char[] array4 = array;
            if (reverse == true) {
                array4 = new char[len];
                for (CipherState.index = 0; CipherState.index < len; ++CipherState.index) {
                    array4[CipherState.index] = array[len - CipherState.index - 1];
                }
            }
            return new String(array4);
        }
    }

    static {
        // offset is fixed here and read by every decode call.
        offset = 154;
        seed = 1;
        cursor = 0;
    }
}
