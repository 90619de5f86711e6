/*
 * Implements the script addition operator as a binary tree node. evaluate runs the left child and
 * then the right child, then combines their values: it concatenates when either value is a String,
 * and otherwise adds them with promotion to int, long or double. getOperator gets the operator
 * text by passing a constant int table to the private decode routine. decode holds
 * IntArrayUtils.lock because it uses that class's static fields as its working variables. The
 * static counters flowState and flowCounter are advanced during calls and are shared by every
 * instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class AddOperator extends BinaryOperation {
    /**
     * Step counter kept in 0..127 by the % 128 updates; the parity of the value it feeds picks
     * between the two branches of evaluate.
     */
    private static int flowState;
    private static int flowCounter = 1;
    /**
     * Round key table; decode reverses only a clone of it, so this array itself is not reordered
     * by decode.
     */
    private static int[] keySchedule = {};

    public AddOperator(Node left, Node right, EventKey key) {
        super(left, right, key);
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext executionContext, BridgeContext bridgeContext) {
        int i = flowState + 93;
        flowCounter = i % 128;
        ScriptValue left;
        ScriptValue right;
        boolean leftIsString;
        if (i % 2 == 0) {
            left = getLeft().run(executionContext, bridgeContext);
            right = getRight().run(executionContext, bridgeContext);
            leftIsString = left.getValue() instanceof String;
            int i3 = 54 / 0;
        } else {
            // The left child runs before the right, so any side effects of the operands happen in
            // source order.
            left = getLeft().run(executionContext, bridgeContext);
            right = getRight().run(executionContext, bridgeContext);
            leftIsString = left.getValue() instanceof String;
        }
        // Any string operand turns addition into concatenation.
        if (!leftIsString && !(right.getValue() instanceof String)) {
            // Neither operand is a String, so both are coerced with asNumber and the widest type
            // wins: any Double gives a double sum, otherwise any Long gives a long sum, otherwise
            // int. For example 2 + 3L yields 5L and 2 + 1.5 yields 3.5.
            Number number = left.asNumber();
            Number number2 = right.asNumber();
            if (!(number instanceof Double) && !(number2 instanceof Double)) {
                if (!(number instanceof Long)) {
                    int i3 = flowCounter + 121;
                    flowState = i3 % 128;
                    int i4 = i3 % 2;
                    if (!(number2 instanceof Long)) {
                        // Int addition wraps on overflow: Integer.MAX_VALUE + 1 yields
                        // Integer.MIN_VALUE instead of widening to long. Number types other than
                        // Long or Double go through intValue, so a Float 1.5 plus 1 gives 2.
                        return new ScriptValue(number.intValue() + number2.intValue());
                    }
                }
                // Reached when at least one operand is a Long; both are widened with longValue.
                ScriptValue longSum = new ScriptValue(number.longValue() + number2.longValue());
                int i5 = flowCounter + 87;
                flowState = i5 % 128;
                int i6 = i5 % 2;
                return longSum;
            }
            ScriptValue doubleSum = new ScriptValue(number.doubleValue() + number2.doubleValue());
            int i7 = flowCounter + 27;
            flowState = i7 % 128;
            int i8 = i7 % 2;
            return doubleSum;
        }
        // StringBuilder appends each value's string form, so "a" + 1 gives "a1" and a null operand
        // appears as the text null.
        return new ScriptValue(new StringBuilder().append(left.getValue()).append(right.getValue()).toString());
    }

    @Override
    public final String getOperator() {
        int i = flowState + 117;
        flowCounter = i % 128;
        int i1 = i % 2;
        // The length argument is 1 minus the tap timeout shifted right by 16, which is 1 for any
        // timeout below 65536; interning makes repeated calls return the same String instance.
        String intern = decode(new int[]{-26073338, -435959000}, 1 - (ViewConfiguration.getTapTimeout() >> 16)).intern();
        int i2 = flowCounter + 39;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return intern;
    }

    // Decodes an obfuscated string literal packed into pairs of ints.
    private static String decode(int[] iArr, int i) {
        String result;
        // The whole decode holds the shared lock because stateA, stateB and stateC are static
        // fields of IntArrayUtils used as loop registers, so concurrent callers would overwrite
        // each other's values.
        synchronized (IntArrayUtils.lock) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[(iArr.length << 1)];
            int[] iArr2 = keySchedule.clone();
            IntArrayUtils.stateA = 0;
            // Each pass consumes two ints, splits them into four 16-bit chars rebuilt as two
            // 32-bit halves, and writes four output chars starting at index stateA * 2.
            while (IntArrayUtils.stateA < iArr.length) {
                cArr[0] = (char) (iArr[IntArrayUtils.stateA] >> 16);
                cArr[1] = (char) iArr[IntArrayUtils.stateA];
                cArr[2] = (char) (iArr[IntArrayUtils.stateA + 1] >> 16);
                cArr[3] = (char) iArr[IntArrayUtils.stateA + 1];
                IntArrayUtils.stateB = (cArr[0] << 16) + cArr[1];
                IntArrayUtils.stateC = (cArr[2] << 16) + cArr[3];
                IntArrayUtils.reverse(iArr2);
                int i2 = 0;
                // Sixteen rounds: XOR a schedule word into one half, mix that half through mixWord
                // into the other half, then swap the halves.
                while (i2 < 16) {
                    IntArrayUtils.stateB ^= iArr2[i2];
                    IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB) ^ IntArrayUtils.stateC;
                    int i3 = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = i3;
                    i2++;
                }
                // Undoes the last round's swap before the final two schedule words are XORed into
                // the halves.
                int i4 = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = i4;
                IntArrayUtils.stateC ^= iArr2[16];
                IntArrayUtils.stateB ^= iArr2[17];
                cArr[0] = (char) (IntArrayUtils.stateB >>> 16);
                cArr[1] = (char) IntArrayUtils.stateB;
                cArr[2] = (char) (IntArrayUtils.stateC >>> 16);
                cArr[3] = (char) IntArrayUtils.stateC;
                // A second reversal puts the clone back in its original order before the next
                // block.
                IntArrayUtils.reverse(iArr2);
                cArr2[IntArrayUtils.stateA << 1] = cArr[0];
                cArr2[(IntArrayUtils.stateA << 1) + 1] = cArr[1];
                cArr2[(IntArrayUtils.stateA << 1) + 2] = cArr[2];
                cArr2[(IntArrayUtils.stateA << 1) + 3] = cArr[3];
                IntArrayUtils.stateA += 2;
            }
            // Only the first i chars are kept, trimming the fixed four-chars-per-block output to
            // the requested length.
            result = new String(cArr2, 0, i);
        }
        return result;
    }
}
