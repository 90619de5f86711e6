/*
 * Extends RelationalOperator with compareResult, which maps a comparison number to a boolean, and
 * getOperator, whose text comes from decodeShifted. Both methods step the static counters guard
 * and seed, which every instance shares.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class GreaterOrEqualOperator extends RelationalOperator {
    /**
     * Subtracted from every character in decodeShifted, after delta is added.
     */
    private static int shift = 50;

    public GreaterOrEqualOperator(Node left, Node right, EventKey key) {
        super(left, right, key);
    }


    private static int guard;
    @Override
    final boolean compareResult(int comparison) {

        int step = guard + 61;
        seed = step % 128;
        int parity = step % 2;
        boolean result = false;
        // A negative comparison always yields false.
        if (comparison >= 0) {
            int nextStep = seed + 67;
            guard = nextStep % 128;
            if (nextStep % 2 == 0) {
                result = true;
            }
        }
        return result;
    }

    private static int seed = 1;
    @Override
    public final String getOperator() {

        int step = guard + 89;
        seed = step % 128;

            // The parity of step picks which argument set goes to decodeShifted. The result is
            // interned, so equal texts share one String.
            return (step % 2 != 0
                    ? decodeShifted((ViewConfiguration.getLongPressTimeout() >> 16) + 2, true, "", TextUtils.indexOf("", '0') + 112, TextUtils.lastIndexOf("", '0', 0, 0) + 3)
                    : decodeShifted(ViewConfiguration.getLongPressTimeout() - 88 + 2, true, "", 115 % TextUtils.indexOf("", 'o'), 4 / TextUtils.lastIndexOf("", 'a', 1, 1))).intern();
    }

    // Decodes by shifting each character, then rotating and optionally reversing.
    private static String decodeShifted(int rotation, boolean reverse, String str, int delta, int length) {
        // A null str works only with length 0; otherwise str needs at least length characters.
        char[] toCharArray = str != null ? str.toCharArray() : null;
        // CipherState's scratch fields are shared with ForLoop's decoder, so both read and write
        // them only under this lock.
        synchronized (CipherState.lock) {
            // Each output char is its source char plus delta, minus shift: with delta 60 and shift
            // 50, a source 'A' (65) becomes 'K' (75).
            char[] shifted = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                char c = toCharArray[CipherState.index];
                CipherState.current = c;
                shifted[CipherState.index] = (char) (c + delta);
                shifted[CipherState.index] = (char) (shifted[CipherState.index] - shift);
                CipherState.index++;
            }
            // Rotation moves the first rotation characters to the end before any reversal: length
            // 3 with rotation 1 turns x y z into y z x, and reversal then gives x z y.
            if (rotation > 0) {
                CipherState.shift = rotation;
                char[] rotated = new char[length];
                System.arraycopy(shifted, 0, rotated, 0, length);
                System.arraycopy(rotated, 0, shifted, length - CipherState.shift, CipherState.shift);
                System.arraycopy(rotated, CipherState.shift, shifted, 0, length - CipherState.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    reversed[CipherState.index] = shifted[(length - CipherState.index) - 1];
                    CipherState.index++;
                }
                shifted = reversed;
            }
            return new String(shifted);
        }
    }
}
