/*
 * Static int helpers: in-place array reversal and a word mixer that reads the shared CryptoTables
 * instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class IntArrayUtils {
    public static int stateA;
    public static int stateB;
    public static int stateC;

    public static final Object lock = new Object();

    /**
     * Swaps i with length - 1 - i; for length 5 it swaps 0 and 4, then 1 and 3, and leaves index
     * 2.
     */
    public static void reverse(int[] field) {
        for (int i = 0; i < field.length / 2; i++) {
            int temp = field[i];
            field[i] = field[(field.length - i) - 1];
            field[(field.length - i) - 1] = temp;
        }
    }

    /**
     * Splits v into four bytes, top byte first; the unsigned shift keeps every index in 0..255.
     * Table lookups are added, XORed, then added.
     */
    public static int mixWord(int v) {
        CryptoTables ct = CryptoTables.instance;
        return ((((ct.table[0][(v >>> 24)] + ct.table[1][((v >>> 16) & 255)]) ^ ct.table[2][((v >>> 8) & 255)]) + ct.table[3][(v & 255)]));
    }
}
