/*
 * A comparison node whose compareValues never returns. It builds a message from a decoded prefix,
 * the left value, a decoded infix and the right value, and throws that message as a
 * RuntimeException. The decoder turns a slice of a shared char table into text while holding
 * ArrayState.lock, because its loop counter, ArrayState.index, is a shared static field.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

public abstract class RelationalOperator extends ComparisonExpression {
    public RelationalOperator(Node left, Node right, EventKey key) {
        super(left, right, key);
    }

    @Override
    final boolean compareValues(Object left, Object right) {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeChars(false, "", new int[]{}).intern()).append(left);
        // The second decode passes reverse as true, so its slice is read back to front before the
        // shift.
        throw new RuntimeException(sb.append(decodeChars(true, "", new int[]{}).intern()).append(right).toString());
    }

    private static char[] encoded = {};


    // Decodes a slice of the encoded table: bit expansion, rotation, optional reversal and shift.
    private static String decodeChars(boolean reverse, String encodedString, int[] params) {
        try {
            byte[] bytes = encodedString != null ? encodedString.getBytes("") : null;
            String str;
            // Every loop below reads and writes ArrayState.index. Without this lock, two threads
            // decoding at once would corrupt each other's counter.
            synchronized (ArrayState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = RelationalOperator.encoded;
                char[] decoded = new char[length];
                System.arraycopy(chars, start, decoded, 0, length);
                if (bytes != null) {
                    char[] expanded = new char[length];
                    ArrayState.index = 0;
                    char previous = 0;
                    while (ArrayState.index < length) {
                        if (bytes[ArrayState.index] == 1) {
                            // Each char is doubled, plus one when its byte is 1, minus the
                            // previous result. For example, chars 3 then 5 with bytes 1 then 0
                            // give 7, then 10 - 7 = 3.
                            expanded[ArrayState.index] = (char) (((decoded[ArrayState.index] << 1) + 1) - previous);
                        } else {
                            expanded[ArrayState.index] = (char) ((decoded[ArrayState.index] << 1) - previous);
                        }
                        previous = expanded[ArrayState.index];
                        ArrayState.index++;
                    }
                    decoded = expanded;
                }
                if (rotation > 0) {
                    char[] rotated = new char[length];
                    System.arraycopy(decoded, 0, rotated, 0, length);
                    // This is a left rotation: for length 5 and rotation 2, split is 3, so abcde
                    // becomes cdeab.
                    int split = length - rotation;
                    System.arraycopy(rotated, 0, decoded, split, rotation);
                    System.arraycopy(rotated, rotation, decoded, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        reversed[ArrayState.index] = decoded[(length - ArrayState.index) - 1];
                        ArrayState.index++;
                    }
                    decoded = reversed;
                }
                if (shift > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        // params[2] holds the same value as shift, and it is subtracted from every
                        // char.
                        decoded[ArrayState.index] = (char) (decoded[ArrayState.index] - params[2]);
                        ArrayState.index++;
                    }
                }
                str = new String(decoded);
            }
            return str;
        } catch (UnsupportedEncodingException e) {
            // sneakyThrow throws by itself, so this throw is never reached; it only lets the
            // method end without a return.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
