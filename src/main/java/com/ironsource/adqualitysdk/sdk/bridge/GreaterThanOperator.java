/*
 * Decides the greater-than case of a relational comparison: compareResult turns the signed number
 * it is given into true only when that number is above zero. getOperator produces the operator's
 * text by running decodeBlock over a stored string and interning the result. Both methods also
 * advance the static counters seed and guard on every call, so every instance of the class shares
 * them. decodeBlock keeps its position in LockHolder.count and holds LockHolder.lock while it
 * runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public final class GreaterThanOperator extends RelationalOperator {
    public GreaterThanOperator(Node left, Node right, EventKey key) {
        super(left, right, key);
    }

    private static int seed = 1;
    @Override
    final boolean compareResult(int comparison) {

        int step = seed + 95;
        guard = step % 128;
        int parity = step % 2;
        // Only a strictly positive number counts as greater, so 3 gives true while 0 (equal) and
        // -1 give false.
        if (comparison > 0) {
            int nextStep = guard + 29;
            seed = nextStep % 128;
            return true;
        }
        return false;
    }

    private static int guard;

    @Override
    public final String getOperator() {

        int step = seed + 23;
        guard = step % 128;
        int parity = step % 2;
        String decrypt = decodeBlock("", View.combineMeasuredStates(0, 0) + 1).intern();
        int nextStep = guard + 85;
        seed = nextStep % 128;
        int nextParity = nextStep % 2;

        return decrypt;
    }

    // Decodes character pairs with 16 rounds of a TEA-like cipher.
    private static String decodeBlock(String encodedString, int length) {
        char[] charArray = encodedString != null ? encodedString.toCharArray() : null;
        // LockHolder.count is static and serves as the loop index, so the lock keeps concurrent
        // decodes from moving each other's position.
        synchronized (LockHolder.lock) {
            char[] result = new char[charArray.length];
            LockHolder.count = 0;
            char[] pair = new char[2];
            // Each pass consumes two chars, so the input is expected to have an even length.
            while (LockHolder.count < charArray.length) {
                pair[0] = charArray[LockHolder.count];
                pair[1] = charArray[LockHolder.count + 1];
                int sum = 58224;
                // There are sixteen rounds per pair: sum starts at 58224 and drops by 40503 after
                // each round, and every update is cut back to a char.
                for (int i = 0; i < 16; i++) {
                    pair[1] = (char) (pair[1] - ((char) ((((pair[0] << 4) + keyC) ^ (pair[0] + sum)) ^ ((pair[0] >>> 5) + keyD))));
                    pair[0] = (char) (pair[0] - ((char) ((((pair[1] << 4) + keyA) ^ (pair[1] + sum)) ^ ((pair[1] >>> 5) + keyB))));
                    sum -= 40503;
                }
                result[LockHolder.count] = pair[0];
                result[LockHolder.count + 1] = pair[1];
                LockHolder.count += 2;
            }
            // Only the first length chars of the decoded buffer are kept, so length may not exceed
            // the input's length.
            return new String(result, 0, length);


        }



    }

    private static char keyA = '\u5100';
    private static char keyB = '\u902a';
    private static char keyC = '\u5fac';
    private static char keyD = '\u767a';
}
