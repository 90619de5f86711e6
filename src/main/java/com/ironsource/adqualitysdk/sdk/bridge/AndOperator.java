/*
 * Evaluates a logical AND of two script nodes and supplies its operator text, decoded from a
 * two-char table under DecodeState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

public final class AndOperator extends BinaryOperation {
    private static long key = -7958142320631637125L;

    public AndOperator(Node left, Node right, EventKey key) {
        super(left, right, key);
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext scope, BridgeContext context) {
        // Java's && short-circuits, so the right node runs only when the left one is true; the
        // result is a new boolean ScriptValue.
        return new ScriptValue(getLeft().run(scope, context).asBoolean() && getRight().run(scope, context).asBoolean());
    }


    private static int counter;
    @Override
    public final String getOperator() {
        int step = counter + 39;
        index = step % 128;
        int parity = step % 2;

        // A key-repeat timeout below 65536 shifts to 0, so the length is 2, matching encoded. The
        // View calls on zeros give a mask and a table offset of 0.
        String decrypt = decode((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2, (char) View.resolveSizeAndState(0, 0, 0),
                View.combineMeasuredStates(0, 0)).intern();
        int nextStep = counter + 67;
        index = nextStep % 128;
        if (nextStep % 2 != 0) {
            return decrypt;
        }
        int failure = 64 / 0;
        return decrypt;
    }

    // Decodes a slice of the encoded table with a position-dependent key.
    private static String decode(int length, char mask, int offset) {
        String result;
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Char i is table entry i+offset XORed with i times key and with the mask; the
                // char cast keeps 16 bits of the long product.
                chars[DecodeState.index] = (char) (AndOperator.encoded[DecodeState.index + offset] ^ DecodeState.index * key ^ mask);
                DecodeState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    private static char[] encoded = {'&', '\u9b5d'};
    private static int index = 1;
}
