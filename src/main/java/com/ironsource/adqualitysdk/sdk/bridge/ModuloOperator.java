/*
 * Implements the script remainder operator. compute takes the two numbers supplied by the
 * NumericExpression base and returns a Double, Long or Integer remainder, depending on the operand
 * types. getOperator derives a seed and a char key from TextUtils calls and passes them to decode.
 * decode runs under CryptoState.lock because its loop index and scratch char are static fields
 * there. The flowState and flowCounter counters are static and shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class ModuloOperator extends NumericExpression {
    /**
     * Fixed 64-bit constant XORed into every output char of decode together with intKey and
     * charKey; only its low 16 bits survive the char cast.
     */
    private static long key = 8685262672095279786L;
    private static int intKey;
    private static char charKey;
    private static int flowState;
    private static int flowCounter = 1;

    public ModuloOperator(Node node, Node node2, EventKey eventKey) {
        super(node, node2, eventKey);
    }

    @Override
    public final String getOperator() {
        int i = flowState + 33;
        flowCounter = i % 128;
        int i1;
        int i2;
        if (i % 2 != 0) {
            i1 = 1617739885 - TextUtils.getOffsetBefore("", 0);
            i2 = 30614 - TextUtils.indexOf("", '0', 0, 0);
        } else {
            i1 = 1617739885 - TextUtils.getOffsetBefore("", 0);
            i2 = 8822 << TextUtils.indexOf("", 'D', 1, 1);
        }
        // Both branches feed the same decode call; interning makes repeated calls share one String
        // instance.
        return decode(i1, "", "", "", (char) i2).intern();
    }

    @Override
    public final Number compute(Number number, Number number2) {
        // Any Double operand gives a floating remainder whose sign follows the dividend, so -7.5 %
        // 2 is -1.5; a zero divisor yields NaN instead of throwing.
        if (number instanceof Double || number2 instanceof Double) {
            return Double.valueOf(number.doubleValue() % number2.doubleValue());
        }
        if (!(number instanceof Long)) {
            int i2 = flowState + 123;
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                boolean secondIsLong = number2 instanceof Long;
                int i5 = 19 / 0;
                if (secondIsLong) {
                    return Long.valueOf(number.longValue() % number2.longValue());
                }
            } else if (number2 instanceof Long) {
                // A Long divisor widens the operation to long even when the dividend is an
                // Integer.
                return Long.valueOf(number.longValue() % number2.longValue());
            }
            // The int remainder also takes the dividend's sign, so -7 % 3 gives -1; a zero divisor
            // throws ArithmeticException, as it does on the long paths.
            Integer valueOf = Integer.valueOf(number.intValue() % number2.intValue());
            int i4 = flowCounter + 17;
            flowState = i4 % 128;
            int i6 = i4 % 2;
            return valueOf;
        }
        // A Long dividend uses the long remainder whatever the integer type of the divisor.
        return Long.valueOf(number.longValue() % number2.longValue());
    }

    // Decodes an obfuscated string literal.
    private static String decode(int i, String str, String str2, String str3, char c) {
        char[] cArr = str3 != null ? str3.toCharArray() : null;
        char[] cArr2 = str2 != null ? str2.toCharArray() : null;
        char[] cArr3 = str != null ? str.toCharArray() : null;
        String result;
        // The loop index and scratch char live in CryptoState, so the lock keeps concurrent
        // decodes from overwriting each other's state.
        synchronized (CryptoState.lock) {
            // Working copies are cloned so the caller's arrays keep their contents; cArr5 and
            // cArr6 form a four-slot rolling state seeded by c and i.
            char[] cArr5 = cArr.clone();
            char[] cArr6 = cArr3.clone();
            cArr5[0] = (char) (c ^ cArr5[0]);
            cArr6[2] += (char) i;
            int length = cArr2.length;
            char[] cArr7 = new char[length];
            CryptoState.index = 0;
            while (CryptoState.index < length) {
                int i2 = (CryptoState.index + 2) % 4;
                int i3 = (CryptoState.index + 3) % 4;
                // Each step multiplies a state slot by 32718 and adds a carry slot. The remainder
                // mod 65535 becomes the new state in slot (index + 3) % 4, and a quotient becomes
                // the next carry. The new state is then XORed with the input char and the three
                // keys.
                CryptoState.scratch = (char) (((cArr5[CryptoState.index % 4] * 32718) + cArr6[i2]) % 65535);
                cArr6[i3] = (char) (((cArr5[i3] * 32718) + cArr6[i2]) / 65535);
                cArr5[i3] = CryptoState.scratch;
                cArr7[CryptoState.index] = (char) (cArr5[i3] ^ cArr2[CryptoState.index] ^ key ^ intKey ^ charKey);
                CryptoState.index++;
            }
            // The output has exactly one char for each char of str2.
            result = new String(cArr7);
        }
        return result;
    }
}
