/*
 * Runs a conditional in the script tree: evaluate runs the condition node, then evaluates only the
 * chosen branch. toString rebuilds readable source from decoded text pieces plus the parts' own
 * strings. equals and hashCode compare the three parts and treat null as a value. decodeString
 * works on the static stateA, stateB and stateC fields of IntArrayUtils, and it holds
 * IntArrayUtils.lock while it does, because the other decoders in this package use the same
 * fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class IfStatement extends Expression {
    /**
     * This round-key table is cloned on each decodeString call, because IntArrayUtils.reverse
     * flips the copy in place.
     */
    private static int[] keyWords = {};
    private Node condition;
    private Expression whenTrue;
    private Expression whenFalse;

    public IfStatement(Node condition, Expression whenTrue, Expression whenFalse) {
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext scriptScope, BridgeContext bridgeContext) {
        // The condition goes through run, while the branches go through evaluate; only one branch
        // is ever evaluated.
        if (this.condition.run(scriptScope, bridgeContext).asBoolean()) {
            return this.whenTrue.evaluate(scriptScope, bridgeContext);
        }
        // When there is no else part, a false condition yields a boolean-false ScriptValue instead
        // of null, so callers always receive a value.
        if (this.whenFalse == null) {
            return new ScriptValue(Boolean.FALSE);
        }
        return this.whenFalse.evaluate(scriptScope, bridgeContext);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        sb.append(decodeString(new int[]{364196210, -1654352908}, (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 4).intern());
        sb.append(this.condition);
        sb.append(decodeString(new int[]{61238848, -607304056}, -MotionEvent.axisFromString("")).intern());
        // The text placed before a branch depends on whether that branch is a Block; the same two
        // encoded pairs are used for both branches, so the true and false parts are framed alike.
        if (this.whenTrue instanceof Block) {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            sb.append(decodeString(new int[]{513553846, -1520647407}, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1).intern());
        } else {
            sb.append(decodeString(new int[]{1435450239, 523091767}, 1 - TextUtils.getCapsMode("", 0, 0)).intern());
        }
        sb.append(this.whenTrue);
        // The else text and the false branch appear only when a false branch exists.
        if (this.whenFalse != null) {
            if (this.whenFalse instanceof Block) {
                sb.append(decodeString(new int[]{513553846, -1520647407}, 1 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
            } else {
                sb.append(decodeString(new int[]{1435450239, 523091767}, 1 - TextUtils.getOffsetBefore("", 0)).intern());
            }
            // This piece separates the true branch from the false branch.
            sb.append(decodeString(new int[]{1819348689, -717192146}, 4 - TextUtils.getCapsMode("", 0, 0)).intern());
            if (this.whenFalse instanceof Block) {
                sb.append(decodeString(new int[]{513553846, -1520647407}, Gravity.getAbsoluteGravity(0, 0) + 1).intern());
            } else {
                float length = PointF.length(0.0f, 0.0f);
                sb.append(decodeString(new int[]{1435450239, 523091767}, (length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 1).intern());
            }
            sb.append(this.whenFalse);
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact runtime class must match, so an instance of any other Expression type is never
        // equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        IfStatement branch = (IfStatement) obj;
        // Each part is compared null-safely, so two statements that both lack the same part still
        // compare equal on that part.
        if (this.condition != null) {
            if (!this.condition.equals(branch.condition)) {
                return false;
            }
        } else if (branch.condition != null) {
            return false;
        }
        if (this.whenTrue != null) {
            if (!this.whenTrue.equals(branch.whenTrue)) {
                return false;
            }
        } else if (branch.whenTrue != null) {
            return false;
        }
        // The false branch is compared last, and its result decides the outcome directly.
        if (this.whenFalse != null) {
            return this.whenFalse.equals(branch.whenFalse);
        }
        if (branch.whenFalse == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The combine uses 31 in the usual way and agrees with equals; for example, part hashes 1,
        // 2 and 3 give (1*31+2)*31+3 = 1026, and a null part counts as 0.
        return ((((this.condition != null ? this.condition.hashCode() : 0) * 31) + (this.whenTrue != null ? this.whenTrue.hashCode() : 0)) * 31) + (this.whenFalse != null ? this.whenFalse.hashCode() : 0);
    }

    // Decodes an obfuscated string literal packed as pairs of ints.
    private static String decodeString(int[] encoded, int length) {
        String result;
        // The state fields are static in IntArrayUtils and shared with the other decoders, so the
        // whole decode runs under that class's lock.
        synchronized (IntArrayUtils.lock) {
            char[] block = new char[4];
            // Every input int yields two chars, so two ints fill a block of four chars.
            char[] output = new char[(encoded.length << 1)];
            int[] roundKeys = (int[]) keyWords.clone();
            IntArrayUtils.stateA = 0;
            // Two ints are consumed per block, so the encoded array needs an even length.
            while (IntArrayUtils.stateA < encoded.length) {
                block[0] = (char) (encoded[IntArrayUtils.stateA] >> 16);
                block[1] = (char) encoded[IntArrayUtils.stateA];
                block[2] = (char) (encoded[IntArrayUtils.stateA + 1] >> 16);
                block[3] = (char) encoded[IntArrayUtils.stateA + 1];
                IntArrayUtils.stateB = (block[0] << 16) + block[1];
                IntArrayUtils.stateC = (block[2] << 16) + block[3];
                // The key copy is reversed before each block and reversed back after it, so every
                // block starts from the same key order.
                IntArrayUtils.reverse(roundKeys);
                int round = 0;
                // Each of the sixteen rounds XORs a round key into stateB, mixes stateB into
                // stateC, then swaps the two halves.
                while (round < 16) {
                    IntArrayUtils.stateB ^= roundKeys[round];
                    IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB) ^ IntArrayUtils.stateC;
                    int held = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = held;
                    round++;
                }
                // This undoes the last round's swap, and then keys 16 and 17 are XORed into the
                // halves.
                int swap = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = swap;
                IntArrayUtils.stateC ^= roundKeys[16];
                IntArrayUtils.stateB ^= roundKeys[17];
                int left = IntArrayUtils.stateB;
                int right = IntArrayUtils.stateC;
                block[0] = (char) (IntArrayUtils.stateB >>> 16);
                block[1] = (char) IntArrayUtils.stateB;
                block[2] = (char) (IntArrayUtils.stateC >>> 16);
                block[3] = (char) IntArrayUtils.stateC;
                IntArrayUtils.reverse(roundKeys);
                output[IntArrayUtils.stateA << 1] = block[0];
                output[(IntArrayUtils.stateA << 1) + 1] = block[1];
                output[(IntArrayUtils.stateA << 1) + 2] = block[2];
                output[(IntArrayUtils.stateA << 1) + 3] = block[3];
                IntArrayUtils.stateA += 2;
            }
            // The output is cut to length chars; for example, two ints give four chars, and a
            // length of 3 keeps the first three.
            result = new String(output, 0, length);
        }
        return result;
    }
}
