/*
 * Implements the script logical OR. evaluate runs the left child and runs the right child only
 * when the left one's asBoolean is false. It returns a new ScriptValue holding true or false, not
 * either operand's value. getOperator computes a seed from the thread priority and passes it to
 * decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;

public final class OrOperator extends BinaryOperation {
    private static long key = -1347614362050346004L;
    private static int flowState;
    private static int flowCounter = 1;

    public OrOperator(Node node, Node node2, EventKey eventKey) {
        super(node, node2, eventKey);
    }

    @Override
    public final String getOperator() {
        int i = flowState + 115;
        flowCounter = i % 128;
        int seed;
        if (i % 2 != 0) {
            seed = 16993 - ((Process.getThreadPriority(0) + 20) >> 6);
        } else {
            seed = 31397 << (Process.getThreadPriority(1) + 106 + 89);
        }
        return decode("", seed).intern();
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext executionContext, BridgeContext bridgeContext) {
        // Short-circuit: for true || x, x is not evaluated, so its side effects do not happen.
        if (getLeft().run(executionContext, bridgeContext).asBoolean() || getRight().run(executionContext, bridgeContext).asBoolean()) {
            return new ScriptValue(true);
        }
        return new ScriptValue(false);
    }

    // Decodes an obfuscated string literal.
    private static String decode(String str, int i) {
        String result;
        char[] cArr = str != null ? str.toCharArray() : null;
        // Holds SharedState.lock because the seed and the loop index are static fields of
        // SharedState.
        synchronized (SharedState.lock) {
            SharedState.index = i;
            char[] cArr2 = new char[cArr.length];
            SharedState.length = 0;
            while (SharedState.length < cArr.length) {
                // Each char is XORed with its position times the seed, XORed with key and
                // truncated to 16 bits, so the output length equals the input length.
                cArr2[SharedState.length] = (char) (cArr[SharedState.length] ^ ((char) ((SharedState.length * SharedState.index) ^ key)));
                SharedState.length++;
            }
            result = new String(cArr2);
        }
        return result;
    }
}
