/*
 * Divides two script numbers, keeping the widest kind present. If either side is a Double the
 * result is a Double, for example 7 and 2.0 give 3.5. Otherwise, if either side is a Long the
 * result is a Long. If neither is, the result is an Integer, where 7 by 2 gives 3 and -7 by 2
 * gives -3, since integer division truncates toward zero. getOperator decodes the operator's text
 * with a rolling key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.view.View;

public final class DivideOperator extends NumericExpression {
    public DivideOperator(Node left, Node right, EventKey key) {
        super(left, right, key);
    }

    @Override
    public final Number compute(Number left, Number right) {
        // A Float or other non-Double Number on both sides falls into the integer branches and
        // loses its fraction.
        if (!(left instanceof Double) && !(right instanceof Double)) {
            // If left is a Long, or left is not but right is, control reaches the Long division
            // below.
            if (!(left instanceof Long)) {
                int step = index + 53;
                counter = step % 128;
                int parity = step % 2;
                if (!(right instanceof Long)) {
                    // intValue truncates wider values, and a zero divisor in this or the Long
                    // branch throws ArithmeticException, whereas the Double branch yields Infinity
                    // or NaN.
                    Integer quotient = Integer.valueOf(left.intValue() / right.intValue());
                    int nextStep = counter + 19;
                    index = nextStep % 128;
                    if (nextStep % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    return quotient;
                }
            }
            return Long.valueOf(left.longValue() / right.longValue());
        }
        Double result = Double.valueOf(left.doubleValue() / right.doubleValue());
        int step = index + 93;
        counter = step % 128;
        if (step % 2 != 0) {
            int failure = 16 / 0;
        }
        return result;


    }

    /**
     * counter and index step each other on every call and drive which branch later calls take.
     */
    private static int counter;
    @Override
    public final String getOperator() {

        int step = counter + 109;
        index = step % 128;
        int seedOffset;
        int firstMask;
        // The parity of the stepped counter picks how seedOffset and firstMask are derived.
        if (step % 2 != 0) {
            long uptimeMillis = SystemClock.uptimeMillis();
            seedOffset = 1560964869 - (uptimeMillis < 0 ? -1 : uptimeMillis == 0 ? 0 : 1);
            firstMask = View.resolveSizeAndState(0, 0, 0) + 49220;
        } else {
            long uptimeMillis = SystemClock.uptimeMillis();
            seedOffset = 1560964869 / (uptimeMillis < 0 ? -1 : uptimeMillis == 0 ? 0 : 1);
            firstMask = 49220 >> View.resolveSizeAndState(1, 1, 0);
        }
        String decrypt = decode(seedOffset, "", "", "", (char) firstMask).intern();
        int nextStep = counter + 67;
        index = nextStep % 128;
        int nextParity = nextStep % 2;
        return decrypt;
    }

    // Decodes a string with a rolling four-slot key state.
    private static String decode(int seedOffset, String seedText, String encodedText, String keyText, char firstMask) {
        String decoded;
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] encodedChars = encodedText != null ? encodedText.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        // The lock serializes decoders that share CryptoState's index and scratch.
        synchronized (CryptoState.lock) {
            char[] keyState = (char[]) keyChars.clone();
            char[] seedState = (char[]) seedChars.clone();
            keyState[0] = (char) (firstMask ^ keyState[0]);
            seedState[2] = (char) (seedState[2] + ((char) seedOffset));
            int length = encodedChars.length;
            char[] output = new char[length];
            CryptoState.index = 0;
            while (CryptoState.index < length) {
                // The slots cycle through 0 to 3, so at index 0 the seed is read from slot 2 and
                // slot 3 is written; at index 1 slot 3 is read and slot 0 is written.
                int readSlot = (CryptoState.index + 2) % 4;
                int writeSlot = (CryptoState.index + 3) % 4;
                CryptoState.scratch = (char) ((keyState[CryptoState.index % 4] * 32718 + seedState[readSlot]) % 65535);
                seedState[writeSlot] = (char) ((keyState[writeSlot] * 32718 + seedState[readSlot]) / 65535);
                keyState[writeSlot] = CryptoState.scratch;
                // timestamp, offset and mask are statics that every decode call XORs in alike.
                output[CryptoState.index] = (char) (keyState[writeSlot] ^ encodedChars[CryptoState.index] ^ timestamp ^ offset ^ mask);
                CryptoState.index++;
            }
            decoded = new String(output);
        }
        return decoded;
    }

    private static long timestamp;
    private static int offset;
    /**
     * This is the only static here with a non-default start, besides index, which starts at 1.
     */
    private static char mask = '\u76d5';
    private static int index = 1;
}
