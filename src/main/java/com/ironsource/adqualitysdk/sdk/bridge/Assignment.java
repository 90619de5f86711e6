/*
 * Represents an assignment node in the script tree. Evaluating it runs the right-hand node and
 * stores the raw value in the execution context under the target reference's text. It then returns
 * the whole ScriptValue, so callers still see its flags. Equality and hashing compare target and
 * value with null checks. toString joins the two around a separator that the private decoder
 * builds at runtime; the decoder runs under a lock on shared CipherState fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;

public final class Assignment extends Node {
    private VariableReference target;
    private Node value;

    public Assignment(VariableReference target, Node value, EventKey eventKey) {
        super(eventKey);
        this.target = target;
        this.value = value;
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext executionContext, BridgeContext bridgeContext) {
        ScriptValue result = value.run(executionContext, bridgeContext);
        // Only the unwrapped value is stored. The returned wrapper keeps any return, break or
        // continue flag that the right-hand node set on it.
        executionContext.setVariable(target.getText(), result.getValue());
        return result;
    }

    @Override
    public final String toString() {
        return target + decodeString(3 - Color.blue(0), false, "", 44 + (Process.myPid() >> 22), 4 + TextUtils.indexOf("", '0')).intern() + value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Assignment assignment = (Assignment) obj;
        // Both members are compared with null checks: two assignments whose targets are both null
        // can still be equal if their values match.
        if (this.target != null) {
            if (!this.target.equals(assignment.target)) {
                return false;
            }
        } else if (assignment.target != null) {
            return false;
        }
        return this.value != null ? this.value.equals(assignment.value) : assignment.value == null;
    }

    @Override
    public final int hashCode() {
        int i;
        if (this.target != null) {
            i = this.target.hashCode();
        } else {
            i = 0;
        }
        // Uses the usual 31-multiplier combination and stays consistent with equals. A null member
        // adds 0, so an assignment with both members null hashes to 0.
        int i2 = i * 31;
        return i2 + (this.value != null ? this.value.hashCode() : 0);
    }

    private static int stateIndex = 3;

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing it.
    private static String decodeString(int i, boolean z, String str, int i2, int i3) {
        char[] cArr = str != null ? str.toCharArray() : null;
        // The loop index and current char are static CipherState fields rather than locals, so the
        // lock keeps concurrent calls from overwriting each other's counters.
        synchronized (CipherState.lock) {
            char[] cArr2 = new char[i3];
            CipherState.index = 0;
            while (CipherState.index < i3) {
                CipherState.current = cArr[CipherState.index];
                // Each char is first offset by i2 and then by minus stateIndex.
                cArr2[CipherState.index] = (char) (CipherState.current + i2);
                cArr2[CipherState.index] = (char) (cArr2[CipherState.index] - stateIndex);
                CipherState.index++;
            }
            // Rotates left by i. For a buffer abcd and i = 1, the first char moves to the end,
            // giving bcda. An i larger than i3 would make the array copies fail.
            if (i > 0) {
                CipherState.shift = i;
                char[] cArr3 = new char[i3];
                System.arraycopy(cArr2, 0, cArr3, 0, i3);
                System.arraycopy(cArr3, 0, cArr2, i3 - CipherState.shift, CipherState.shift);
                System.arraycopy(cArr3, CipherState.shift, cArr2, 0, i3 - CipherState.shift);
            }
            // When z is set, the buffer is reversed as the last step, after the offset and the
            // rotation.
            if (z) {
                char[] cArr4 = new char[i3];
                CipherState.index = 0;
                while (true) {
                    int i7 = CipherState.index;
                    if (i3 <= i7) {
                        break;
                    }
                    cArr4[i7] = cArr2[(i3 - i7) - 1];
                    CipherState.index++;
                }
                cArr2 = cArr4;
            }
            return new String(cArr2);
        }
    }
}
