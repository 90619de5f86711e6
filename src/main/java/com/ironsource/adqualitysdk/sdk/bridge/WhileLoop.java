/*
 * Script loop node: evaluate runs the condition and then the body, again and again, until the
 * condition is false or the body signals break or return, while equals and hashCode compare the
 * two parts with null allowed. The condition is checked before every pass, the first included, so
 * a condition that starts false runs the body zero times. Only a return result leaves with a
 * value; every other exit yields a ScriptValue that holds null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class WhileLoop extends Expression {
    private static long key = 1340676369963977761L;
    private Node condition;
    private Expression body;

    public WhileLoop(Node condition, Expression body) {
        this.condition = condition;
        this.body = body;
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext scriptScope, BridgeContext bridgeContext) {
        while (true) {
            if (!this.condition.run(scriptScope, bridgeContext).asBoolean()) {
                break;
            }
            // A plain body result is dropped; only the flags checked next decide whether the loop
            // goes on.
            ScriptValue result = this.body.evaluate(scriptScope, bridgeContext);
            // A break result ends the loop without a value; a return result is handed back.
            if (result.isBreak()) {
                break;
            }
            if (result.isReturn()) {
                return result;
            }
        }
        return new ScriptValue(null);
    }

    @Override
    public final String toString() {
        return decodeString("", (android.os.Process.myPid() >> 22) + 1).intern() + this.condition + decodeString("", 1 - TextUtils.getOffsetBefore("", 0)).intern() + this.body;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WhileLoop other = (WhileLoop) obj;
        // Conditions match when both are null or they are equal, and only then is the body
        // compared the same way.
        if (this.condition != null) {
            if (!this.condition.equals(other.condition)) {
                return false;
            }
        } else if (other.condition != null) {
            return false;
        }
        if (this.body != null) {
            return this.body.equals(other.body);
        }
        if (other.body == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int conditionHash;
        int bodyHash = 0;
        if (this.condition != null) {
            conditionHash = this.condition.hashCode();
        } else {
            conditionHash = 0;
        }
        // The hash is 31 times the condition's hash plus the body's hash, with null counting as 0:
        // a condition hash of 2 and a body hash of 3 give 65, so loops that are equal also hash
        // alike.
        int result = conditionHash * 31;
        if (this.body != null) {
            bodyHash = this.body.hashCode();
        }
        return result + bodyHash;
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String encoded, int count) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The shuffle and the loop use CharShuffler's shared static count and index, so the whole
        // pass holds CharShuffler.LOCK, and the result is copied into a new String, without its
        // first four chars, before the lock is released.
        synchronized (CharShuffler.LOCK) {
            char[] decoded = CharShuffler.shuffle(key, chars, count);
            CharShuffler.count = 4;
            while (CharShuffler.count < decoded.length) {
                CharShuffler.index = CharShuffler.count - 4;
                decoded[CharShuffler.count] = (char) (int) (decoded[CharShuffler.count] ^ decoded[CharShuffler.count % 4] ^ CharShuffler.index * key);
                CharShuffler.count++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }
}
