/*
 * Decides the less-or-equal case of a relational comparison: compareResult returns false only for
 * a positive number. getOperator builds the operator's text with decode, which XORs entries of a
 * static char table. Both methods advance the shared static counters seed and guard. decode holds
 * DecodeState.lock while it uses the static DecodeState.index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;
import android.view.ViewConfiguration;

public final class LessOrEqualOperator extends RelationalOperator {
    public LessOrEqualOperator(Node left, Node right, EventKey key) {
        super(left, right, key);
    }


    private static int seed = 1;
    @Override
    final boolean compareResult(int comparison) {

        int step = seed + 25;
        guard = step % 128;
        int parity = step % 2;
        // Only a positive number fails, so 0 and -2 both give true.
        if (comparison > 0) {
            return false;
        }
        int nextStep = guard + 61;
        seed = nextStep % 128;
        int nextParity = nextStep % 2;
        int lastStep = guard + 59;
        seed = lastStep % 128;
        int lastParity = lastStep % 2;
        return true;
    }

    private static int guard;
    @Override
    public final String getOperator() {

        int step = seed + 91;
        guard = step % 128;
        int parity = step % 2;

        String decrypt = decode(2 - Gravity.getAbsoluteGravity(0, 0),
                (char) (35121 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                ViewConfiguration.getTapTimeout() >> 16).intern();
        int nextStep = guard + 27;
        seed = nextStep % 128;
        int nextParity = nextStep % 2;

        return decrypt;
    }

    private static long key = -3388452292787982563L;

    private static char[] encoded = {'\u890d', '\u2611'};

    // Decodes a slice of the encoded table with a position-dependent key.
    private static String decode(int length, char mask, int offset) {
        String result;
        // DecodeState.index is static and serves as the loop index, so the lock keeps concurrent
        // decodes apart.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Each char is encoded[i + offset] XOR i*key XOR mask, cut to 16 bits, so only the
                // low bits of the product matter. At i = 0 the key term is 0, and the char is just
                // encoded[offset] ^ mask.
                chars[DecodeState.index] = (char) (LessOrEqualOperator.encoded[DecodeState.index + offset] ^ DecodeState.index * key ^ mask);
                DecodeState.index++;
            }
            result = new String(chars);
        }
        return result;
    }
}
