/*
 * Implements the script subtraction operator: compute returns a Double, Long or Integer difference
 * chosen by the operand types. getOperator gets its text from decode, which builds a string from a
 * slice of the static char table described by a four-int parameter array. decode can expand that
 * slice using bits from a byte string, then rotate it, reverse it and shift every char down. It
 * runs under ArrayState.lock because its loop index is a static field of ArrayState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

public final class SubtractOperator extends NumericExpression {
    private static int flowState;
    private static int flowCounter = 1;
    /**
     * Source characters for decode; each call copies a slice, so the table itself is not modified.
     */
    private static char[] table = {'-'};

    public SubtractOperator(Node node, Node node2, EventKey eventKey) {
        super(node, node2, eventKey);
    }

    @Override
    public final Number compute(Number number, Number number2) {
        if (!(number instanceof Double)) {
            int i2 = flowState + 101;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            // A Double in either position selects the double path below.
            if (!(number2 instanceof Double)) {
                if (!(number instanceof Long) && !(number2 instanceof Long)) {
                    // Int subtraction wraps on overflow: Integer.MIN_VALUE - 1 gives
                    // Integer.MAX_VALUE.
                    return Integer.valueOf(number.intValue() - number2.intValue());
                }
                // Either Long operand widens both to long, so 10L - 3 gives 7L.
                Long valueOf2 = Long.valueOf(number.longValue() - number2.longValue());
                int i6 = flowCounter + 25;
                flowState = i6 % 128;
                if (i6 % 2 != 0) {
                    ((SubtractOperator) null).hashCode();
                }
                return valueOf2;
            }
        }
        // Any Double operand gives a double result; for example 5 - 0.5 is 4.5.
        Double valueOf = Double.valueOf(number.doubleValue() - number2.doubleValue());
        int i5 = flowState + 69;
        flowCounter = i5 % 128;
        int i7 = i5 % 2;
        return valueOf;
    }

    @Override
    public final String getOperator() {
        int i = flowState + 9;
        flowCounter = i % 128;
        int i1 = i % 2;
        String intern = decode(false, "", new int[]{}).intern();
        int i2 = flowCounter + 83;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return intern;
    }

    // Decodes an obfuscated string literal from a slice of the character table.
    private static String decode(boolean z, String str, int[] iArr) {
        try {
            byte[] bArr = str != null ? str.getBytes("ISO-8859-1") : null;
            synchronized (ArrayState.lock) {
                // Parameter layout: start offset into table, slice length, amount subtracted from
                // every char, and left-rotation distance.
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = table;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, i, cArr2, 0, i2);
                if (bArr != null) {
                    char[] cArr3 = new char[i2];
                    ArrayState.index = 0;
                    char c = 0;
                    while (ArrayState.index < i2) {
                        if (bArr[ArrayState.index] == 1) {
                            // Each output char is twice the source char, plus one when the byte
                            // flag is 1, minus the previous output char, so every char depends on
                            // the one before it.
                            cArr3[ArrayState.index] = (char) (((cArr2[ArrayState.index] << 1) + 1) - c);
                        } else {
                            cArr3[ArrayState.index] = (char) ((cArr2[ArrayState.index] << 1) - c);
                        }
                        c = cArr3[ArrayState.index];
                        ArrayState.index++;
                    }
                    cArr2 = cArr3;
                }
                // Rotates left by i4: with length 5 and i4 = 2, abcde becomes cdeab.
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    int i5 = i2 - i4;
                    System.arraycopy(cArr4, 0, cArr2, i5, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i5);
                }
                // When z is set, the whole array is reversed after the rotation.
                if (z) {
                    char[] cArr5 = new char[i2];
                    ArrayState.index = 0;
                    while (ArrayState.index < i2) {
                        cArr5[ArrayState.index] = cArr2[(i2 - ArrayState.index) - 1];
                        ArrayState.index++;
                    }
                    cArr2 = cArr5;
                }
                // The subtraction of iArr[2] from each char comes last, after expansion, rotation
                // and reversal.
                if (i3 > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < i2) {
                        cArr2[ArrayState.index] = (char) (cArr2[ArrayState.index] - iArr[2]);
                        ArrayState.index++;
                    }
                }
                return new String(cArr2);
            }
        } catch (UnsupportedEncodingException e) {
            throw SubtractOperator.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, which lets the compiler accept the throw; the
        // caller writes throw before the call only to satisfy flow analysis.
        throw (T) thrown;
    }
}
