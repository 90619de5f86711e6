/*
 * Runs a script for loop: init once, then condition, body and step in turn, until the condition is
 * false, the body breaks or the body returns. equals and hashCode compare the four parts
 * structurally, and toString renders them between decoded separator strings. Every method also
 * steps the shared static counters seed and cursor modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class ForLoop extends Expression {
    /**
     * All four parts come from ExpressionBuilder. init and step may be null, but evaluate calls
     * condition unguarded, so condition must be set.
     */
    private Node init;
    private Node condition;
    private Node step;
    private Expression body;
    /**
     * Fixed at 114 by the static block and subtracted from every character that decode produces.
     */
    private static int offset;
    private static int seed;
    private static int cursor;

    public ForLoop(final Node init, final Node condition, final Node step, final Expression body) {
        super();
        this.init = init;
        this.condition = condition;
        this.step = step;
        this.body = body;
    }

    @Override
    public ScriptValue evaluate(final ExecutionContext executionContext, final BridgeContext bridgeContext) {
        cursor = (seed + 11) % 128;
        // init runs in the enclosing scope rather than a new one, so names it sets stay visible
        // after the loop.
        evaluateIfPresent(this.init, executionContext, bridgeContext);
        while (this.condition.run(executionContext, bridgeContext).asBoolean()) {
            final ScriptValue scriptValue = this.body.evaluate(executionContext, bridgeContext);
            // A break stops the loop without running step, and the loop then yields an empty
            // value, just as when the condition turns false.
            if (scriptValue.isBreak()) {
                break;
            }
            // A return value is passed up unchanged, so enclosing statements and the function call
            // see it.
            if (scriptValue.isReturn()) {
                seed = (cursor + 75) % 128;
                return scriptValue;
            }
            // Any other body result falls through to step, after which the condition is checked
            // again.
            evaluateIfPresent(this.step, executionContext, bridgeContext);
            seed = (cursor + 91) % 128;
        }
        return new ScriptValue(null);
    }

    /**
     * evaluate ignores the value returned here; only the effects of running init or step matter. A
     * null node yields an empty ScriptValue.
     */
    private static ScriptValue evaluateIfPresent(final Node node, final ExecutionContext executionContext, final BridgeContext bridgeContext) {
        if (node != null) {
            seed = (cursor + 111) % 128;
            return node.run(executionContext, bridgeContext);
        }
        final ScriptValue scriptValue = new ScriptValue(null);
        final int n = cursor + 37;
        seed = n % 128;
        if (n % 2 != 0) {
            return scriptValue;
        }
        ((ForLoop) null).hashCode();
        return scriptValue;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(decode(5 - (android.os.Process.myPid() >> 22), true, "", 193 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), 5 + (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
        // A null init or step is left out of the text. Condition and body are appended through
        // StringBuilder, so a null there prints as "null".
        if (this.init != null) {
            sb.append(this.init);
            cursor = (seed + 15) % 128;
        }
        sb.append(decode(3 + ImageFormat.getBitsPerPixel(0), true, "", 159 + Color.green(0), 2 + Color.argb(0, 0, 0, 0)).intern()).append(this.condition);
        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        sb.append(decode(((globalActionKeyTimeout < 0L) ? -1 : ((globalActionKeyTimeout == 0L) ? 0 : 1)) + 1, true, "", 159 + (ViewConfiguration.getJumpTapTimeout() >> 16), 3 + TextUtils.lastIndexOf("", '0')).intern());
        if (this.step != null) {
            final int n = seed + 11;
            cursor = n % 128;
            sb.append(this.step);
            if (n % 2 != 0) {
                final int length = ((Object[]) null).length;
            }
        }
        return sb.append(decode(2 + TextUtils.indexOf("", "", 0), false, "", 150 + KeyEvent.normalizeMetaState(0), 2 + (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern()).append(this.body).toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            cursor = (seed + 117) % 128;
            final int n = seed + 79;
            cursor = n % 128;
            if (n % 2 != 0) {
                final int check = 72 / 0;
            }
            return true;
        }
        // Uses getClass rather than instanceof, so only another ForLoop can be equal.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final ForLoop loopNode = (ForLoop)o;
        // Each part is compared null-aware: both null counts as equal, one null as unequal.
        if (this.init != null) {
            if (!this.init.equals(loopNode.init)) {
                return false;
            }
        }
        else if (loopNode.init != null) {
            return false;
        }
        final Node condition = this.condition;
        if (condition != null) {
            if (!condition.equals(loopNode.condition)) {
                return false;
            }
        }
        else if (loopNode.condition != null) {
            return false;
        }
        if (this.step != null) {
            seed = (cursor + 27) % 128;
            if (!this.step.equals(loopNode.step)) {
                return false;
            }
        }
        else if (loopNode.step != null) {
            return false;
        }
        final Expression body = this.body;
        if (body != null) {
            final boolean equals = body.equals(loopNode.body);
            final int n = seed + 69;
            cursor = n % 128;
            if (n % 2 != 0) {
                final int check = 74 / 0;
            }
            return equals;
        }
        return loopNode.body == null;
    }

    @Override
    public int hashCode() {
        seed = (cursor + 39) % 128;
        // Combines the four part hashes with a 31 multiplier, null parts counting as 0. An init
        // hash of 1 alone gives 31 * 31 * 31 = 29791, and a body hash h alone gives h. Since
        // equals compares the same four parts, equal loops hash alike.
        final int n3 = (this.init != null ? this.init.hashCode() : 0) * 31;
        int n4;
        if (this.condition != null) {
            seed = (cursor + 17) % 128;
            n4 = this.condition.hashCode();
        }
        else {
            n4 = 0;
        }
        final int n5 = (n3 + n4) * 31;
        final Node step = this.step;
        int n6;
        if (step != null) {
            n6 = step.hashCode();
        }
        else {
            seed = (cursor + 63) % 128;
            n6 = 0;
        }
        final int n7 = (n5 + n6) * 31;
        final Expression body = this.body;
        return n7 + (body != null ? body.hashCode() : 0);
    }

    // Decodes an obfuscated string literal: shift, rotate, optionally reverse.
    private static String decode(final int rotateN, final boolean reverse, final String str, final int add, final int len) {
        // A null str works only with len 0; otherwise str must hold at least len characters.
        char[] chars;
        if (str == null) {
            chars = null;
        }
        else
            chars = str.toCharArray();
        // CipherState's index, current and shift are shared scratch fields, so all use of them
        // stays inside this lock, which GreaterOrEqualOperator's decoder also takes.
        synchronized (CipherState.lock) {
            final char[] array = new char[len];
            CipherState.index = 0;
            // Each character becomes its source plus add, minus offset; for example, add 120 with
            // offset 114 raises each char by 6.
            while (CipherState.index < len) {
                CipherState.current = chars[CipherState.index];
                array[CipherState.index] = (char)(CipherState.current + add);
                final char[] array2 = array;
                final int index = CipherState.index;
                array2[index] -= offset;
                ++CipherState.index;
            }
            // Rotates left by rotateN: len 4 with rotateN 1 turns a b c d into b c d a. Reversal,
            // if asked for, comes after.
            if (rotateN > 0) {
                CipherState.shift = rotateN;
                final char[] array3 = new char[len];
                System.arraycopy(array, 0, array3, 0, len);
                System.arraycopy(array3, 0, array, len - CipherState.shift, CipherState.shift);
                System.arraycopy(array3, CipherState.shift, array, 0, len - CipherState.shift);
            }
            char[] array4 = array;
            if (reverse == true) {
                array4 = new char[len];
                for (CipherState.index = 0; CipherState.index < len; ++CipherState.index) {
                    array4[CipherState.index] = array[len - CipherState.index - 1];
                }
            }
            return new String(array4);
        }
    }

    static {
        // offset stays fixed, while seed and cursor start at 1 and 0 and are rewritten by the
        // methods above.
        offset = 114;
        seed = 1;
        cursor = 0;
    }
}
