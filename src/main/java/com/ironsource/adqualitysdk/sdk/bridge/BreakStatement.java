/*
 * A break statement: evaluate returns a ScriptValue built from null and marked by markBreak, which
 * makes an enclosing Block stop and pass it up. toString gives its text through decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class BreakStatement extends Expression {
    /**
     * Mixed into every char that decode produces; after the char cast only its low 16 bits matter.
     */
    private static long key = -1823428746979164821L;
    private static int flowState;
    private static int flowCounter = 1;

    @Override
    public final ScriptValue evaluate(ExecutionContext executionContext, BridgeContext bridgeContext) {
        ScriptValue scriptValue = new ScriptValue((Object) null);
        scriptValue.markBreak();
        int i2 = flowCounter + 109;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return scriptValue;
    }

    @Override
    public final String toString() {
        int i = flowState + 15;
        flowCounter = i % 128;
        int i1 = i % 2;
        String intern = decode("", TextUtils.lastIndexOf("", '0') + 22482).intern();
        int i2 = flowState + 67;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return intern;
        }
        ((BreakStatement) null).hashCode();
        return intern;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String str, int i) {
        char[] cArr;
        String str2;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        // SharedState's index and length are shared statics, so both are used only under its lock.
        synchronized (SharedState.lock) {
            SharedState.index = i;
            char[] cArr2 = new char[cArr.length];
            SharedState.length = 0;
            while (SharedState.length < cArr.length) {
                // Position i is XORed with the low 16 bits of (i * seed) ^ key, where seed is the
                // second argument; the output has the same length as the input.
                cArr2[SharedState.length] = (char) (cArr[SharedState.length] ^ ((char) ((SharedState.length * SharedState.index) ^ key)));
                SharedState.length++;
            }
            str2 = new String(cArr2);
        }
        return str2;
    }
}
