/*
 * Runs a keyed Feistel transform over one 64-bit block held as two ints, with a helper that
 * reverses the key array in place so decryption can reuse the same round loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class BlockCipher {

    // Feistel rounds over one 64-bit block; the key schedule is reversed when encrypt is false.
    public static void process(int left, int right, boolean encrypt, int rounds, int[] keys, int[][] sBoxes, int[] out) {
        // keys is reversed in place here and reversed back below, so the caller's array is back in
        // its original order when the method returns normally.
        if (!encrypt) {
            reverse(keys);
        }
        int round = 0;
        while (round < rounds) {
            // Each round mixes left with a round key, splits the result into four bytes that index
            // the four 256-entry tables, and combines the lookups by add, xor, add to form the new
            // left.
            int mixed = left ^ keys[round];
            int top = mixed >>> 24;
            int sum = sBoxes[0][top] + sBoxes[1][(mixed >>> 16) & 255];
            int xored = sBoxes[2][(mixed >>> 8) & 255] ^ sum;
            left = right ^ (sBoxes[3][mixed & 255] + xored);
            round++;
            right = mixed;
        }
        // The last two key entries whiten the output, so keys needs at least rounds + 2 entries;
        // the halves are written swapped into out.
        int outLeft = left ^ keys[keys.length - 2];
        int outRight = right ^ keys[keys.length - 1];
        if (!encrypt) {
            reverse(keys);
        }
        out[0] = outRight;
        out[1] = outLeft;
    }

    private static void reverse(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int tmp = values[i];
            values[i] = values[(values.length - i) - 1];
            values[(values.length - i) - 1] = tmp;
        }
    }
}
