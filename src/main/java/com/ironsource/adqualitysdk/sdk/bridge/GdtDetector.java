/*
 * Describes the GDT SDK integration to the adapter framework. It supplies a platform name, the
 * GDTAdSdk class, a credentials pair, a key name, and a GdtAdapter bound to the caller's
 * AdListener. Every string comes from decode, which rebuilds chars from int pairs using the static
 * key table under IntArrayUtils.lock. Each public method also steps the counters stateA and
 * stateB, whose parity picks between argument expressions.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtDetector implements AdapterInfo {
    /**
     * Both counters stay within 0..127 because each update takes % 128. A method adds a constant
     * to one counter and stores the remainder in the other; e.g. stateB 1 plus 61 gives stateA 62.
     */
    private static int stateA;
    private static int stateB = 1;
    /**
     * Key table for decode: entries 0 to 15 feed the sixteen rounds, and entries 16 and 17 feed
     * the final XORs.
     */
    private static int[] encodedInts = {};

    @Override
    public final String getPlatformName() {
        // With stateB at 1, i is 62, which is even, so the second arm runs. The shift by 16 yields
        // 0 for any fading edge length below 65536, which asks decode for 31 chars.
        int i = stateB + 61;
        stateA = i % 128;
        String intern = ((i % 2 != 0 ? 77 : 92) != 92
                ? decode(new int[0], (ViewConfiguration.getFadingEdgeLength() - 60) * 58)
                : decode(new int[0], (ViewConfiguration.getFadingEdgeLength() >> 16) + 31)).intern();
        int i2 = stateA + 31;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        int i = stateB + 41;
        stateA = i % 128;
        Class cls;
        if ((i % 2 != 0 ? 82 : 33) != 33) {
            cls = GDTAdSdk.class;
            try {
                ((GdtDetector) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            cls = GDTAdSdk.class;
        }
        return cls;
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        // Both shifts yield 0 for a pressed-state duration below 65536 and a pid below 2^22, so
        // the two strings are cut to 18 and 3 chars.
        AdapterConfig.AdapterCredentials adapterCredentials = new AdapterConfig.AdapterCredentials(decode(new int[0], 18 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), decode(new int[0], (android.os.Process.myPid() >> 22) + 3).intern());
        stateA = (stateB + 85) % 128;
        int i = stateA % 2;
        return adapterCredentials;
    }

    @Override
    public final AdapterInstance createAdapter(AdListener adListener) {
        GdtAdapter gdtAdapter = new GdtAdapter(decode(new int[0], (ViewConfiguration.getDoubleTapTimeout() >> 16) + 7).intern(), adListener);
        int i = stateB + 111;
        stateA = i % 128;
        if ((i % 2 != 0 ? 10 : 24) != 24) {
            try {
                int length = ((Object[]) null).length;
                return gdtAdapter;
            } catch (Throwable th) {
                throw th;
            }
        }
        return gdtAdapter;
    }

    @Override
    public final String getKeyName() {
        int i = stateB + 103;
        stateA = i % 128;
        int i2 = i % 2;
        String intern = decode(new int[0], View.resolveSize(0, 0) + 7).intern();
        int i3 = stateB + 85;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return intern;
    }

    // Decodes pairs of ints with a 16-round Feistel network keyed by the table, keeping i chars.
    private static String decode(int[] iArr, int i) {
        String str;
        // The IntArrayUtils fields act as shared loop and block registers, so holding the lock
        // keeps concurrent decodes from overwriting them.
        synchronized (IntArrayUtils.lock) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[(iArr.length << 1)];
            // Cloning the array means that whatever reverse does to keys leaves the static table
            // as it was, so every call starts from the same keys.
            int[] keys = encodedInts.clone();
            IntArrayUtils.stateA = 0;
            while (IntArrayUtils.stateA < iArr.length) {
                // Each int is split into high and low 16-bit chars and rebuilt. Because char is
                // unsigned, the low half adds without sign extension: 0x12345678 gives 0x1234 and
                // 0x5678, then 0x12345678 again.
                cArr[0] = (char) (iArr[IntArrayUtils.stateA] >> 16);
                cArr[1] = (char) iArr[IntArrayUtils.stateA];
                cArr[2] = (char) (iArr[IntArrayUtils.stateA + 1] >> 16);
                cArr[3] = (char) iArr[IntArrayUtils.stateA + 1];
                IntArrayUtils.stateB = (cArr[0] << 16) + cArr[1];
                IntArrayUtils.stateC = (cArr[2] << 16) + cArr[3];
                IntArrayUtils.reverse(keys);
                // Each round XORs one key into the left half, XORs mixWord of that half into the
                // right half, and swaps the halves.
                for (int i2 = 0; i2 < 16; i2++) {
                    IntArrayUtils.stateB ^= keys[i2];
                    IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB) ^ IntArrayUtils.stateC;
                    int highBitsDec = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = highBitsDec;
                }
                // This swap cancels the swap made by the last round, so keys 16 and 17 are XORed
                // into the right and left halves respectively.
                int highBitsDec = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = highBitsDec;
                IntArrayUtils.stateC ^= keys[16];
                IntArrayUtils.stateB ^= keys[17];
                highBitsDec = IntArrayUtils.stateB;
                int i3 = IntArrayUtils.stateC;
                cArr[0] = (char) (IntArrayUtils.stateB >>> 16);
                cArr[1] = (char) IntArrayUtils.stateB;
                cArr[2] = (char) (IntArrayUtils.stateC >>> 16);
                cArr[3] = (char) IntArrayUtils.stateC;
                IntArrayUtils.reverse(keys);
                cArr2[IntArrayUtils.stateA << 1] = cArr[0];
                cArr2[(IntArrayUtils.stateA << 1) + 1] = cArr[1];
                cArr2[(IntArrayUtils.stateA << 1) + 2] = cArr[2];
                cArr2[(IntArrayUtils.stateA << 1) + 3] = cArr[3];
                IntArrayUtils.stateA += 2;
            }
            str = new String(cArr2, 0, i);
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
