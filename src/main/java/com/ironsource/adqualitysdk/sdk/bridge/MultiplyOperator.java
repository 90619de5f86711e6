/*
 * Implements the script multiplication operator. compute returns a Double product when either
 * operand is a Double, a Long product when either is a Long, and an Integer product otherwise.
 * getOperator obtains the operator text from decode, which runs under CharShuffler.LOCK because it
 * uses CharShuffler's static count and index as loop variables. Calls also advance static counters
 * shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

public final class MultiplyOperator extends NumericExpression {
    /**
     * Mixed into each char after the four-char header in decode, scaled by that char's offset.
     */
    private static long key = -8870511857221355875L;
    private static int flowState;
    private static int flowCounter = 1;

    public MultiplyOperator(Node node, Node node2, EventKey eventKey) {
        super(node, node2, eventKey);
    }

    @Override
    public final Number compute(Number number, Number number2) {
        if (!(number instanceof Double)) {
            boolean secondIsDouble;
            int i = flowCounter + 83;
            flowState = i % 128;
            if (i % 2 != 0) {
                secondIsDouble = number2 instanceof Double;
                int i2 = 65 / 0;
            } else {
                secondIsDouble = number2 instanceof Double;
            }
            if (!secondIsDouble) {
                // Either Long operand widens both operands to long, so 3 * 4L gives 12L.
                if (number instanceof Long || number2 instanceof Long) {
                    return Long.valueOf(number.longValue() * number2.longValue());
                }
                // Int products wrap on overflow: two Integers of 65536 multiply to 0, since 2^32
                // does not fit in 32 bits.
                Integer valueOf = Integer.valueOf(number.intValue() * number2.intValue());
                int i4 = flowState + 77;
                flowCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = 19 / 0;
                }
                return valueOf;
            }
        }
        // Reached when either operand is a Double; for example 2 * 1.5 gives 3.0.
        Double valueOf2 = Double.valueOf(number.doubleValue() * number2.doubleValue());
        int i6 = flowCounter + 13;
        flowState = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 17 / 0;
        }
        return valueOf2;
    }

    @Override
    public final String getOperator() {
        int i = flowState + 81;
        flowCounter = i % 128;
        int i2 = i % 2;
        // Color.alpha(0) is 0, so decode receives 1 as its length argument.
        String intern = decode("", Color.alpha(0) + 1).intern();
        int i3 = flowState + 81;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return intern;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String str, int i) {
        String result;
        char[] cArr = str != null ? str.toCharArray() : null;
        synchronized (CharShuffler.LOCK) {
            char[] shuffle = CharShuffler.shuffle(key, cArr, i);
            CharShuffler.count = 4;
            // The first four chars of the shuffled array act as a repeating key. Each later char
            // is XORed with the key char at count % 4 and with its offset past the header times
            // key. The header is then dropped from the result.
            while (CharShuffler.count < shuffle.length) {
                CharShuffler.index = CharShuffler.count - 4;
                shuffle[CharShuffler.count] = (char) ((shuffle[CharShuffler.count] ^ shuffle[CharShuffler.count % 4]) ^ (CharShuffler.index * key));
                CharShuffler.count++;
            }
            result = new String(shuffle, 4, shuffle.length - 4);
        }
        return result;
    }
}
