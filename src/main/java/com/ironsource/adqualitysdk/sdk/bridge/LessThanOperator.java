/*
 * Decides the less-than case of a relational comparison: compareResult returns true only for a
 * negative number. getOperator builds its text with decodeChars. decodeChars reads start, length,
 * shift and rotation from its int array and copies that slice of a static char table. It then
 * optionally expands each char using per-position flag bytes, rotates the slice, optionally
 * reverses it, and subtracts the shift. The static counters are advanced around these calls, and
 * ArrayState.lock guards the shared ArrayState.index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

public final class LessThanOperator extends RelationalOperator {

    public LessThanOperator(Node left, Node right, EventKey key) {
        super(left, right, key);
    }


    private static int seed = 1;
    @Override
    final boolean compareResult(int comparison) {

        // A strictly negative number means less than; zero and positive numbers fall through to
        // false.
        if (comparison < 0) {
            int step = guard + 17;
            seed = step % 128;
            int parity = step % 2;
            int nextStep = guard + 103;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return true;
        }

        int step = seed + 13;
        guard = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
            return false;
        }
        return false;
    }

    private static int guard;
    @Override
    public final String getOperator() {

        int step = seed + 81;
        guard = step % 128;
        int parity = step % 2;

        String decrypt = decodeChars(true, "", new int[]{}).intern();
        int nextStep = guard + 27;
        seed = nextStep % 128;
        int nextParity = nextStep % 2;
        return decrypt;
    }

    private static char[] encoded = {'\u001e'};

    // Decodes a slice of the encoded table: bit expansion, rotation, optional reversal and shift.
    private static String decodeChars(boolean reverse, String str, int[] iArr) {
        try {
            // ISO-8859-1 maps each char to a single byte, so the flag bytes line up one-to-one
            // with positions; a null str skips the expansion step.
            byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
            String decodedText;
            synchronized (ArrayState.lock) {
                // The array layout is start, length, shift, rotation, and start + length must stay
                // within the encoded table.
                int start = iArr[0];
                int length = iArr[1];
                int shift = iArr[2];
                int rotation = iArr[3];
                char[] chars = LessThanOperator.encoded;
                char[] decoded = new char[length];
                System.arraycopy(chars, start, decoded, 0, length);
                if (bytes != null) {
                    char[] expanded = new char[length];
                    ArrayState.index = 0;
                    char previous = 0;
                    while (ArrayState.index < length) {
                        // Each output char is twice the input char, plus the flag, minus the
                        // previous output; for example, input 5, flag 1 and previous output 3 give
                        // 11 - 3 = 8.
                        if (bytes[ArrayState.index] == 1) {
                            expanded[ArrayState.index] = (char) (((decoded[ArrayState.index] << 1) + 1) - previous);
                        } else {
                            expanded[ArrayState.index] = (char) ((decoded[ArrayState.index] << 1) - previous);
                        }
                        previous = expanded[ArrayState.index];
                        ArrayState.index++;
                    }
                    decoded = expanded;
                }
                // The first rotation chars move to the end: "abcde" with rotation 2 becomes
                // "cdeab".
                if (rotation > 0) {
                    char[] rotated = new char[length];
                    System.arraycopy(decoded, 0, rotated, 0, length);
                    int split = length - rotation;
                    System.arraycopy(rotated, 0, decoded, split, rotation);
                    System.arraycopy(rotated, rotation, decoded, 0, split);
                }
                // Reversal runs after rotation, so the order of these steps changes the result.
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        reversed[ArrayState.index] = decoded[(length - ArrayState.index) - 1];
                        ArrayState.index++;
                    }
                    decoded = reversed;
                }
                // Subtracting the shift wraps within the char range, so a char below the shift
                // wraps around to a high value.
                if (shift > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        decoded[ArrayState.index] = (char) (decoded[ArrayState.index] - iArr[2]);
                        ArrayState.index++;
                    }
                }
                decodedText = new String(decoded);
            }
            return decodedText;
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a charset every Java platform must support, so this branch is not
            // reached in practice.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without being declared, and the
        // RuntimeException return type lets callers write throw at the call site.
        throw (T) thrown;
    }
}
