/*
 * Holds three strings read from a JSON object at construction and returns them through getters.
 * Their keys come from decodeStr, which runs a 16-round cipher over an int array with a copy of
 * the static keyTable and keeps a requested number of the decoded chars. Each getter also updates
 * one or both of the class-wide counters sequence and sequenceBase.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class ProfileConfig {
    /**
     * Static counters kept in 0..127 by the % 128 in every getter. Starting from sequence 0,
     * getEndpoint sets sequenceBase to 99 and then sets sequence to (99 + 119) % 128 = 90.
     */
    private static int sequence;
    private static int sequenceBase = 1;
    private static int[] keyTable = {};
    private String endpoint;
    private String region;
    private String label;

    public ProfileConfig(JSONObject jSONObject) {
        // A null object leaves all three fields null. Otherwise optString gives an empty string
        // for a missing key and the text form of a non-string value.
        if (jSONObject != null) {
            endpoint = jSONObject.optString(decodeStr(new int[]{}, (android.os.Process.myPid() >> 22) + 10).intern());
            region = jSONObject.optString(decodeStr(new int[]{}, 7 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
            label = jSONObject.optString(decodeStr(new int[]{}, Gravity.getAbsoluteGravity(0, 0) + 10).intern());
        }
    }

    public final String getEndpoint() {
        int i = sequence + 99;
        sequenceBase = i % 128;
        int i1 = i % 2;
        String str = this.endpoint;
        int i2 = sequenceBase + 119;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public final String getRegion() {
        int i = sequenceBase + 63;
        sequence = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.region;
        } else {
            str = this.region;
            int trap = 24 / 0;
        }
        return str;
    }

    public final String getLabel() {
        int i = sequence + 103;
        sequenceBase = i % 128;
        int i1 = i % 2;
        String str = this.label;
        int i2 = sequenceBase + 125;
        sequence = i2 % 128;
        if (i2 % 2 == 0) {
            return str;
        }
        int trap = 53 / 0;
        return str;
    }

    // Decodes an obfuscated string literal with a 16-round block cipher over the key table.
    private static String decodeStr(int[] iArr, int i) {
        String s;
        // The loop keeps its index and both half-blocks in static IntArrayUtils fields, so the
        // lock keeps concurrent decodes from overwriting each other's state.
        synchronized (IntArrayUtils.lock) {
            char[] cArr = new char[4];
            // Input is read two ints at a time and each int yields two chars, so the output buffer
            // is twice the input length.
            char[] cArr2 = new char[iArr.length << 1];
            int[] clone = keyTable.clone();
            IntArrayUtils.stateA = 0;
            while (IntArrayUtils.stateA < iArr.length) {
                cArr[0] = (char) (iArr[IntArrayUtils.stateA] >> 16);
                cArr[1] = (char) iArr[IntArrayUtils.stateA];
                cArr[2] = (char) (iArr[IntArrayUtils.stateA + 1] >> 16);
                cArr[3] = (char) iArr[IntArrayUtils.stateA + 1];
                IntArrayUtils.stateB = (cArr[0] << 16) + cArr[1];
                IntArrayUtils.stateC = (cArr[2] << 16) + cArr[3];
                IntArrayUtils.reverse(clone);
                // Each round XORs the left half with clone[round], mixes it through mixWord into
                // the right half, then swaps the halves. The table needs at least 18 entries,
                // because clone[16] and clone[17] are XORed in afterward.
                for (int round = 0; round < 16; round++) {
                    IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB ^= clone[round]) ^ IntArrayUtils.stateC;
                    int swap = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = swap;
                }
                int swap = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = swap;
                IntArrayUtils.stateC = swap ^ clone[16];
                IntArrayUtils.stateB ^= clone[17];
                cArr[0] = (char) (IntArrayUtils.stateB >>> 16);
                cArr[1] = (char) IntArrayUtils.stateB;
                cArr[2] = (char) (IntArrayUtils.stateC >>> 16);
                cArr[3] = (char) IntArrayUtils.stateC;
                IntArrayUtils.reverse(clone);
                // stateA steps by 2 and the output index is stateA << 1, so each block fills four
                // chars. For example, stateA 2 writes chars 4 to 7.
                cArr2[IntArrayUtils.stateA << 1] = cArr[0];
                cArr2[(IntArrayUtils.stateA << 1) + 1] = cArr[1];
                cArr2[(IntArrayUtils.stateA << 1) + 2] = cArr[2];
                cArr2[(IntArrayUtils.stateA << 1) + 3] = cArr[3];
                IntArrayUtils.stateA += 2;
            }
            // Only the first i decoded chars form the result.
            s = new String(cArr2, 0, i);
        }
        return s;
    }
}
