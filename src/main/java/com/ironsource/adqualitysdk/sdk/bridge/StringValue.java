/*
 * A constant node that holds a string; toString wraps the base class's text between two decoded
 * strings. The decoder runs a 16-round block transform over pairs of ints, using a key table
 * cloned from keyData. It keeps its working words in IntArrayUtils statics, so it runs under
 * IntArrayUtils.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class StringValue extends ConstantValue<String> {
    private static int seed = 1;
    private static int cursor;
    private static int[] keyData = {};

    public StringValue(final String s, final EventKey eventKey) {
        super(StringDecoder.decode(s), eventKey);
    }

    @Override public String toString() {
        // Each decoded part keeps 1 plus a ViewConfiguration delay shifted right by 16 chars of
        // the decoded block.
        final String string = new StringBuilder().append(decode(new int[] { 1233036332, 225712986 }, 1 + (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern()).append(super.toString())
                .append(decode(new int[] { 1233036332, 225712986 }, 1 + (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern()).toString();
        final int n = cursor + 45;
        seed = n % 128;
        if (n % 2 != 0) {
            return string;
        }
        final int check = 74 / 0;
        return string;
    }

    // Decodes an obfuscated string literal with a 16-round block cipher.
    private static String decode(final int[] array, final int numOfChar) {
        synchronized (IntArrayUtils.lock) {
            final char[] array2 = new char[4];
            final char[] array3 = new char[array.length << 1];
            // Cloned, so the two reversals below never touch the shared keyData.
            final int[] array4 = StringValue.keyData.clone();
            IntArrayUtils.stateA = 0;
            while (IntArrayUtils.stateA < array.length) {
                array2[0] = (char)(array[IntArrayUtils.stateA] >> 16);
                array2[1] = (char)array[IntArrayUtils.stateA];
                array2[2] = (char)(array[IntArrayUtils.stateA + 1] >> 16);
                array2[3] = (char)array[IntArrayUtils.stateA + 1];
                // Two ints form one 64-bit block, held as the halves stateB and stateC.
                IntArrayUtils.stateB = (array2[0] << 16) + array2[1];
                IntArrayUtils.stateC = (array2[2] << 16) + array2[3];
                // Reversing the key table makes the rounds use its entries in the opposite order.
                // The second reversal restores the table for the next block.
                IntArrayUtils.reverse(array4);
                // Each round XORs a key word into one half, mixes it, XORs the result into the
                // other half and swaps the halves.
                for (int i = 0; i < 16; ++i) {
                    IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB ^= array4[i]) ^ IntArrayUtils.stateC;
                    final int stateB = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = stateB;
                }
                // Undoes the last round's swap before the final two key words are applied.
                final int stateB2 = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = stateB2;
                IntArrayUtils.stateC ^= array4[16];
                IntArrayUtils.stateB ^= array4[17];
                final int stateB3 = IntArrayUtils.stateB;
                final int stateC = IntArrayUtils.stateC;
                array2[0] = (char)(IntArrayUtils.stateB >>> 16);
                array2[1] = (char)IntArrayUtils.stateB;
                array2[2] = (char)(IntArrayUtils.stateC >>> 16);
                array2[3] = (char)IntArrayUtils.stateC;
                IntArrayUtils.reverse(array4);
                // Each pair of input ints becomes four chars, so the output holds twice as many
                // chars as there are ints.
                array3[IntArrayUtils.stateA << 1] = array2[0];
                array3[(IntArrayUtils.stateA << 1) + 1] = array2[1];
                array3[(IntArrayUtils.stateA << 1) + 2] = array2[2];
                array3[(IntArrayUtils.stateA << 1) + 3] = array2[3];
                IntArrayUtils.stateA += 2;
            }
            return new String(array3, 0, numOfChar);
        }
    }
}
