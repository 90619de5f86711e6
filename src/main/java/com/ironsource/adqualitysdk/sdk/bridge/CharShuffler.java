package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharShuffler {
    public static final Object LOCK = new Object();
    public static int index;
    public static int count;

    public static char[] shuffle(long mask, char[] obfuscated, int shift) {

        char[] normal = new char[obfuscated.length];
        int destLeft = 0;
        int destRight = 4;

        // Chars whose mask bit matches go to the first four slots, the rest fill from index 4 onward
        for (int i = 0; i < obfuscated.length; i++) {
            if ((((mask >>> i) & 1L) != shift || destLeft >= 4) && destRight < normal.length) {
                normal[destRight] = obfuscated[i];
                destRight++;
            } else {
                normal[destLeft] = obfuscated[i];
                destLeft++;
            }
        }

        return normal;
    }
}
