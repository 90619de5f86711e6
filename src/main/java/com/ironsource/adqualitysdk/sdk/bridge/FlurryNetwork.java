/*
 * Describes one ad network through AdapterInfo. getSdkClass names FlurryAgent, and createAdapter
 * wraps a listener in a FlurryAdapter. The platform name, key name, adapter name and credential
 * pair come from decryptString, which builds each string from a slice of the static charTable in
 * four fixed stages. Every method also steps the shared static counters indexA and indexB modulo
 * 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.flurry.android.FlurryAgent;

public final class FlurryNetwork implements AdapterInfo {
    private static int indexA;
    private static int indexB = 1;
    /**
     * The source of every decoded string; decryptString slices it by a start and a length.
     */
    private static char[] charTable = {};

    @Override
    public final String getPlatformName() {
        int step = indexA + 65;
        indexB = step % 128;
        int parity = step % 2;
        String intern = decryptString(false, "", new int[0]).intern();
        int nextStep = indexB + 113;
        indexA = nextStep % 128;
        int nextParity = nextStep % 2;
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        int step = indexB + 41;
        indexA = step % 128;
        Class<FlurryAgent> cls;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            cls = FlurryAgent.class;
        } else {
            cls = FlurryAgent.class;
            try {
                ((FlurryNetwork) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = indexA + 33;
        indexB = nextStep % 128;
        int parity = nextStep % 2;
        return cls;
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        // The second half passes a null str, which skips the bit stage of decryptString.
        AdapterConfig.AdapterCredentials adapterCredentials = new AdapterConfig.AdapterCredentials(
                decryptString(
                        false,
                        "",
                        new int[0]
                ).intern(),
                decryptString(
                        true,
                        null,
                        new int[0]
                ).intern()
        );
        int step = indexB + 87;
        indexA = step % 128;
        int parity = step % 2;
        return adapterCredentials;
    }

    @Override
    public final AdapterInstance createAdapter(AdListener adListener) {
        FlurryAdapter flurryListener = new FlurryAdapter(decryptString(true, "", new int[0]).intern(), adListener);
        int step = indexA + 39;
        indexB = step % 128;
        if ((step % 2 == 0 ? 59 : 5) != 5) {
            try {
                ((FlurryNetwork) null).superHashCode();
                return flurryListener;
            } catch (Throwable e) {
                throw e;
            }
        }
        return flurryListener;
    }

    @Override
    public final String getKeyName() {
        int step = indexB + 33;
        indexA = step % 128;
        // The parity of step picks the reversed or the plain decoding. An odd step gives 32 and
        // the plain form; an even step gives 98 and the reversed form. With indexB at 1, step is
        // 34, so the reversed form is used.
        return ((step % 2 != 0 ? 32 : 98) != 32 ? decryptString(true, "", new int[0]) : decryptString(false, "", new int[0])).intern();
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(boolean reversed, String str, int[] params) {
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            String decoded;
            // ArrayState.index is shared scratch state, so all use of it stays inside this lock,
            // which FunctionCall's decoder also takes.
            synchronized (ArrayState.lock) {
                // params holds start, length, shift and rotation, in that order, and must have at
                // least four entries; start plus length must lie within charTable.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] cArr = new char[length];
                System.arraycopy(table, start, cArr, 0, length);
                if (bytes != null) {
                    char[] cArr2 = new char[length];
                    ArrayState.index = 0;
                    char c = 0;
                    while (ArrayState.index < length) {
                        // Each output char is twice the table char, plus the byte's 1 bit, minus
                        // the previous output. For table chars 3 and 5 with bytes 1 and 0, this
                        // gives 6 + 1 - 0 = 7, then 10 - 7 = 3.
                        if (bytes[ArrayState.index] == 1) {
                            cArr2[ArrayState.index] = (char) ((cArr[ArrayState.index] << 1) + 1 - c);
                        } else {
                            cArr2[ArrayState.index] = (char) ((cArr[ArrayState.index] << 1) - c);
                        }
                        c = cArr2[ArrayState.index];
                        ArrayState.index++;
                    }
                    cArr = cArr2;
                }
                // Rotates left by rotation: length 5 with rotation 2 turns a b c d e into c d e a
                // b.
                if (rotation > 0) {
                    char[] cArr3 = new char[length];
                    System.arraycopy(cArr, 0, cArr3, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(cArr3, 0, cArr, remaining, rotation);
                    System.arraycopy(cArr3, rotation, cArr, 0, remaining);
                }
                // Reversal comes after rotation, so swapping these two stages would change the
                // result.
                if (reversed) {
                    char[] cArr4 = new char[length];
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        cArr4[ArrayState.index] = cArr[(length - ArrayState.index) - 1];
                        ArrayState.index++;
                    }
                    cArr = cArr4;
                }
                // The shift is subtracted last, from every character alike.
                if (shift > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        cArr[ArrayState.index] = (char) (cArr[ArrayState.index] - params[2]);
                        ArrayState.index++;
                    }
                }
                decoded = new String(cArr);
            }
            return decoded;
        } catch (Throwable thrown) {
            // Any failure, including a checked one from getBytes, leaves as an unchecked throw
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause; the
        // RuntimeException return type exists only so that callers can write throw rethrow(...).
        throw (T) thrown;
    }

    private int superHashCode() {
        // Returns Object's hashCode for this instance.
        return super.hashCode();
    }
}
