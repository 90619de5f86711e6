/*
 * Implements the == operator of the script language as a ComparisonExpression over a left node, a
 * right node and an EventKey position. compareResult turns a comparison number into a boolean that
 * is true only for zero. compareValues tests two values with Objects.equals. getOperator gets its
 * symbol text from decodeChars, which reads the static encoded table while holding
 * ArrayState.lock. Every method also advances the static seed and guard counters, which stay in
 * 0..127 because each sum is stored modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

public final class EqualOperator extends ComparisonExpression {
    public EqualOperator(Node left, Node right, EventKey key) {
        super(left, right, key);
    }


    /**
     * Static counter shared by all instances and threads, with no lock. Each method adds a
     * constant to it or to guard and stores the sum modulo 128.
     */
    private static int seed = 1;
    @Override
    final boolean compareResult(int comparison) {

        // The counter update does not feed the result, which depends only on comparison. For
        // example, a comparison of 0 gives true, and -1 or 3 gives false.
        int step = seed + 65;
        guard = step % 128;
        int parity = step % 2;
        if (comparison != 0) {
            int nextStep = guard + 123;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return false;
        }
        return true;
    }

    /**
     * Receives step % 128 from every method, and compareResult reads it to advance seed.
     */
    private static int guard;
    @Override
    final boolean compareValues(Object left, Object right) {

        int step = seed + 89;
        guard = step % 128;
        // The parity of step picks the branch. On the even branch the result is Objects.equals,
        // where two nulls are equal, a null and a non-null are not, and otherwise
        // left.equals(right) decides, so Integer 1 and Long 1 differ.
        if (step % 2 != 0) {
            int failure = 78 / 0;
            if (Objects.equals(left, right)) {
                return true;
            }
        } else if (Objects.equals(left, right)) {
            return true;
        }
        // Reached only when the values were not equal; the counter advances once more before false
        // is returned.
        int nextStep = seed + 21;
        guard = nextStep % 128;
        int nextParity = nextStep % 2;
        return false;


    }

    @Override
    public final String getOperator() {

        // The parity of step chooses between the reversed and the plain decode. intern() returns
        // the pooled canonical String, so every call yields the same instance for the same text.
        int step = seed + 67;
        guard = step % 128;
        return (step % 2 == 0 ? decodeChars(false, "", new int[]{}) : decodeChars(true, "", new int[]{})).intern();


    }

    /**
     * Table that decodeChars slices from; params[0] gives the slice start and params[1] its
     * length.
     */
    private static char[] encoded = {'\u001e', '='};

    // Decodes a slice of the encoded table: bit expansion, rotation, optional reversal and shift.
    private static String decodeChars(boolean reverse, String encodedString, int[] params) {
        try {
            // ISO-8859-1 turns each char of the mask into one byte. A null mask skips the
            // bit-expansion step entirely.
            byte[] bytes = encodedString != null ? encodedString.getBytes("ISO-8859-1") : null;
            String str;
            // ArrayState.index is a shared static loop counter, so decoding holds ArrayState.lock.
            // Without the lock, two threads decoding at once would move each other's index.
            synchronized (ArrayState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = EqualOperator.encoded;
                char[] decoded = new char[length];
                // A slice that runs past the table throws ArrayIndexOutOfBoundsException, which
                // the catch below does not handle, so it reaches the caller.
                System.arraycopy(chars, start, decoded, 0, length);
                if (bytes != null) {
                    char[] expanded = new char[length];
                    ArrayState.index = 0;
                    char previous = 0;
                    // Each output char is twice the input plus the mask bit, minus the previous
                    // output. Inputs 3 and 5 with mask bits 1 and 0 give 2*3+1-0=7, then 2*5-7=3.
                    // The mask needs at least length bytes.
                    while (ArrayState.index < length) {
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
                // Rotates left by rotation, so with length 5 and rotation 2, abcde becomes cdeab.
                // A rotation larger than length makes split negative and arraycopy throw.
                if (rotation > 0) {
                    char[] rotated = new char[length];
                    System.arraycopy(decoded, 0, rotated, 0, length);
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
                // Subtracts params[2] from each char. Char arithmetic wraps modulo 65536, so a
                // char smaller than the shift becomes a high value.
                if (shift > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        decoded[ArrayState.index] = (char) (decoded[ArrayState.index] - params[2]);
                        ArrayState.index++;
                    }
                }
                str = new String(decoded);
            }
            return str;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates as it is.
        // The return type exists only so that callers can write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
