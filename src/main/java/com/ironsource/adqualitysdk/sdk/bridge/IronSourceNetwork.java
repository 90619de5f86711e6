/*
 * Describes the IronSource network to the bridge: its platform name, the IronSource SDK class, a
 * pair of config credentials, a key name, and an adapter factory. createAdapter returns
 * IronSourceListenerWithRef when isClassAvailable reports true, and IronSourceListenerBasic
 * otherwise; both get a decoded name and the caller's listener. The static counters indexA and
 * indexB are advanced on every call, and some methods choose a branch by the parity of their sum.
 * decryptString works on IntArrayUtils' shared static state while holding its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ironsource.mediationsdk.IronSource;

public final class IronSourceNetwork implements AdapterInfo {
    private static int indexB = 1;
    private static int indexA = 0;

    private static int[] keyTable = {};

    @Override
    public final String getPlatformName() {
        int step = indexA + 73;
        indexB = step % 128;
        // The text that is decoded depends on the parity of indexA + 73: an odd sum takes the
        // first call, so indexA 0 gives 73 and the first call runs.
        return ((step % 2 == 0 ? 1 : 0) != 1
                ? decryptString(new int[0], MotionEvent.axisFromString("") + 39)
                : decryptString(new int[0], 66 << MotionEvent.axisFromString("")))
                .intern();
    }

    @Override
    public final Class getSdkClass() {
        // The counters are advanced before the SDK class is returned.
        int step = indexB + 83;
        indexA = step % 128;
        int parity = step % 2;
        int nextStep = indexA + 87;
        indexB = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((IronSourceNetwork) null).superHashCode();
                return IronSource.class;
            } catch (Throwable e) {
                throw e;
            }
        }
        return IronSource.class;
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        // Both credential values are decoded and interned before the counters move, so the pair
        // does not depend on counter state.
        AdapterConfig.AdapterCredentials credentials = new AdapterConfig.AdapterCredentials(decryptString(new int[0], TextUtils.indexOf("", "", 0, 0) + 21).intern(), decryptString(new int[0], 3 - KeyEvent.keyCodeFromString("")).intern());
        int step = indexA + 93;
        indexB = step % 128;
        int parity = step % 2;
        return credentials;
    }

    @Override
    public final AdapterInstance createAdapter(AdListener adListener) {
        int step = indexB + 57;
        indexA = step % 128;
        int parity = step % 2;
        // The adapter variant is chosen at creation time; a later change in class availability
        // does not affect adapters that already exist.
        if (isClassAvailable()) {
            IronSourceAdapter.IronSourceListenerWithRef listener = new IronSourceAdapter.IronSourceListenerWithRef(decryptString(new int[0], 10 - KeyEvent.getDeadChar(0, 0)).intern(), adListener);
            int nextStep = indexB + 115;
            indexA = nextStep % 128;
            int nextParity = nextStep % 2;
            return listener;
        }
        return new IronSourceAdapter.IronSourceListenerBasic(decryptString(new int[0], TextUtils.lastIndexOf("", '0', 0) + 11).intern(), adListener);
    }

    /**
     * When ClassLiteralCheck.isEnabled() is false, this tries Class.forName on a decoded name, and
     * any Throwable from the lookup gives false. When the check is enabled, no lookup happens and
     * the answer is true.
     */
    private static boolean isClassAvailable() {
        try {
            if ((ClassLiteralCheck.isEnabled() ? 1 : 0) != 1) {
                Class.forName(decryptString(new int[0], 57 - Gravity.getAbsoluteGravity(0, 0)).intern());
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
        int step = indexA + 41;
        indexB = step % 128;
        int parity = step % 2;
        int nextStep = indexA + 67;
        indexB = nextStep % 128;
        if ((nextStep % 2 == 0 ? 52 : 6) != 6) {
            try {
                ((IronSourceNetwork) null).superHashCode();
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    @Override
    public final String getKeyName() {
        int step = indexB + 55;
        indexA = step % 128;
        // The parity of indexB + 55 selects the decode: an odd sum takes the first call, so indexB
        // 1 gives 56, which is even, and the second call runs.
        String keyName = ((step % 2 != 0 ? 2 : 13) != 13
                ? decryptString(new int[0], TextUtils.indexOf("", "", 1) * 69)
                : decryptString(new int[0], 10 - TextUtils.indexOf("", "", 0))).intern();
        int nextStep = indexA + 41;
        indexB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
            return keyName;
        }
        try {
            ((IronSourceNetwork) null).superHashCode();
            return keyName;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(int[] iArr, int length) {
        String decoded;
        // stateA, stateB and stateC are static and shared with the other decoders, so the whole
        // decode runs under IntArrayUtils.lock.
        synchronized (IntArrayUtils.lock) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[iArr.length << 1];
            int[] iArr2 = (int[]) keyTable.clone();
            IntArrayUtils.stateA = 0;
            while (IntArrayUtils.stateA < iArr.length) {
                cArr[0] = (char) (iArr[IntArrayUtils.stateA] >> 16);
                cArr[1] = (char) iArr[IntArrayUtils.stateA];
                cArr[2] = (char) (iArr[IntArrayUtils.stateA + 1] >> 16);
                cArr[3] = (char) iArr[IntArrayUtils.stateA + 1];
                IntArrayUtils.stateB = (cArr[0] << 16) + cArr[1];
                IntArrayUtils.stateC = (cArr[2] << 16) + cArr[3];
                IntArrayUtils.reverse(iArr2);
                // Each of the sixteen rounds XORs a round key into stateB, mixes stateB into
                // stateC, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    IntArrayUtils.stateB = IntArrayUtils.stateB ^ iArr2[round];
                    IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB) ^ IntArrayUtils.stateC;
                    int swap = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = swap;
                }
                // This undoes the final swap, and then keys 16 and 17 are XORed into the halves.
                int swap = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = swap;
                IntArrayUtils.stateC = swap ^ iArr2[16];
                IntArrayUtils.stateB = IntArrayUtils.stateB ^ iArr2[17];
                int left = IntArrayUtils.stateB;
                int right = IntArrayUtils.stateC;
                cArr[0] = (char) (IntArrayUtils.stateB >>> 16);
                cArr[1] = (char) IntArrayUtils.stateB;
                cArr[2] = (char) (IntArrayUtils.stateC >>> 16);
                cArr[3] = (char) IntArrayUtils.stateC;
                IntArrayUtils.reverse(iArr2);
                cArr2[IntArrayUtils.stateA << 1] = cArr[0];
                cArr2[(IntArrayUtils.stateA << 1) + 1] = cArr[1];
                cArr2[(IntArrayUtils.stateA << 1) + 2] = cArr[2];
                cArr2[(IntArrayUtils.stateA << 1) + 3] = cArr[3];
                IntArrayUtils.stateA += 2;
            }
            // Only the first length chars of the output are kept; each input int yields two chars.
            decoded = new String(cArr2, 0, length);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
