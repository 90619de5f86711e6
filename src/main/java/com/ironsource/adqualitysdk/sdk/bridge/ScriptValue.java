/*
 * Wraps the result of evaluating a script node: the produced object plus three flags that mark a
 * return, break or continue. Control-flow statements can then pass these up the tree alongside the
 * value. asBoolean and asNumber turn the raw object into a condition or a number using loose,
 * script-style rules. toString wraps string values between two delimiters that a private
 * lookup-table decoder produces at runtime. The decoder runs under a lock on shared DecodeState
 * fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class ScriptValue {
    private Object value;
    /**
     * All three flags start false. Only return has a setter that can clear it again.
     */
    private boolean breaking;
    private boolean returning;
    private boolean continuing;

    public ScriptValue(Object obj) {
        this.value = obj;
    }

    public final Object getValue() {
        return this.value;
    }

    /**
     * Truthiness works by type. null and false are false. Integer, Long or Double zero is false,
     * for example 0L or 0.0. An empty String is false.
     */
    public final boolean asBoolean() {
        if (this.value == null) {
            return false;
        }
        if (this.value instanceof Boolean) {
            return ((Boolean) this.value).booleanValue();
        }
        if (this.value instanceof Integer) {
            return ((Integer) this.value).intValue() != 0;
        }
        if (this.value instanceof Long) {
            return ((Long) this.value).longValue() != 0;
        }
        if (this.value instanceof Double) {
            return ((Double) this.value).doubleValue() != 0.0d;
        }
        // Any other object, such as a list or a Float, counts as true regardless of its contents.
        if (!(this.value instanceof String)) {
            return true;
        }
        return !TextUtils.isEmpty((String) this.value);
    }

    /**
     * Only Integer, Long and Double are recognised. Any other Number subclass, a String holding
     * digits, or null yields null, so callers must handle a null result.
     */
    public final Number asNumber() {
        if (this.value instanceof Integer) {
            return (Integer) this.value;
        }
        if (this.value instanceof Long) {
            return (Long) this.value;
        }
        if (this.value instanceof Double) {
            return (Double) this.value;
        }
        return null;
    }

    public final boolean isReturn() {
        return this.returning;
    }

    /**
     * Returns this so the call can be chained onto a constructor. Passing false clears the flag
     * again.
     */
    public final ScriptValue setReturn(boolean returning) {
        this.returning = returning;
        return this;
    }

    public final boolean isBreak() {
        return this.breaking;
    }

    /**
     * Once set on an instance, the break flag stays set; no method resets it.
     */
    public final ScriptValue markBreak() {
        this.breaking = true;
        return this;
    }

    public final boolean isContinue() {
        return this.continuing;
    }

    public final ScriptValue markContinue() {
        this.continuing = true;
        return this;
    }

    @Override
    public final String toString() {
        // A String value is wrapped between two decoded one-char delimiters.
        if (this.value instanceof String) {
            return decodeString((byte) (4 + View.resolveSize(0, 0)), 1 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), "&").intern() + this.value + decodeString((byte) (4 + (Process.myTid() >> 22)), 1 + KeyEvent.getDeadChar(0, 0), "&").intern();
        }
        // Concatenating with an empty string turns a null value into the text null instead of
        // throwing.
        return this.value + "";
    }

    private static char decodeChar = 1;
    private static char[] decodeTable = {34};

    // Decodes an obfuscated string constant pairwise against the lookup table.
    private static String decodeString(byte i, int i2, String target) {
        char[] targetChars = target != null ? target.toCharArray() : null;

        // The lock guards the static DecodeState scratch fields that hold the loop index and the
        // row and column parts; otherwise concurrent calls would corrupt them.
        synchronized (DecodeState.lock) {
            char[] table = decodeTable;
            char mod = decodeChar;
            char[] result = new char[i2];

            // For an odd length, the last char is only shifted down by i and then left out of the
            // pair loop. For length 3, index 2 is shifted and only pair 0–1 goes through the grid.
            if (i2 % 2 != 0) {
                i2--;
                result[i2] = (char) (targetChars[i2] - i);
            }

            if (i2 > 1) {
                for (DecodeState.indexD = 0; DecodeState.indexD < i2; DecodeState.indexD += 2) {
                    DecodeState.charBuf = targetChars[DecodeState.indexD];
                    DecodeState.charTemp = targetChars[DecodeState.indexD + 1];

                    // A pair of identical chars cannot be placed in the grid, so both are just
                    // shifted down by i.
                    if (DecodeState.charBuf == DecodeState.charTemp) {
                        result[DecodeState.indexD] = (char) (DecodeState.charBuf - i);
                        result[DecodeState.indexD + 1] = (char) (DecodeState.charTemp - i);
                    } else {
                        DecodeState.indexC = DecodeState.charBuf / mod;
                        DecodeState.indexB = DecodeState.charBuf % mod;
                        DecodeState.tempA = DecodeState.charTemp / mod;
                        DecodeState.indexA = DecodeState.charTemp % mod;

                        // Same column: each row steps back one place with wrap-around. With mod 5,
                        // row 0 becomes row 4 and row 3 becomes row 2.
                        if (DecodeState.indexB == DecodeState.indexA) {
                            DecodeState.indexC = (DecodeState.indexC + mod - 1) % mod;
                            DecodeState.tempA = (DecodeState.tempA + mod - 1) % mod;
                            int pos1 = (DecodeState.indexC * mod) + DecodeState.indexB;
                            int pos2 = (DecodeState.tempA * mod) + DecodeState.indexA;
                            result[DecodeState.indexD] = table[pos1];
                            result[DecodeState.indexD + 1] = table[pos2];
                        } else if (DecodeState.indexC == DecodeState.tempA) {
                            DecodeState.indexB = (DecodeState.indexB + mod - 1) % mod;
                            DecodeState.indexA = (DecodeState.indexA + mod - 1) % mod;
                            int pos1 = (DecodeState.indexC * mod) + DecodeState.indexB;
                            int pos2 = (DecodeState.tempA * mod) + DecodeState.indexA;
                            result[DecodeState.indexD] = table[pos1];
                            result[DecodeState.indexD + 1] = table[pos2];
                        } else {
                            int pos1 = (DecodeState.indexC * mod) + DecodeState.indexA;
                            int pos2 = (DecodeState.tempA * mod) + DecodeState.indexB;
                            result[DecodeState.indexD] = table[pos1];
                            result[DecodeState.indexD + 1] = table[pos2];
                        }
                    }
                }
            }

            return new String(result);
        }
    }
}
