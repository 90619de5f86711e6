/*
 * Runs a sequence of expressions as one block and prints it. evaluate makes one new
 * ExecutionContext from the caller's and runs the children in list order inside it. It stops at
 * the first value flagged return, break or continue and hands that value up unchanged. toString
 * wraps each child's text in strings built by decode under CipherState.lock. equals and hashCode
 * compare the children arrays element by element.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;

public final class Block extends Expression {
    private static int offset;
    private static int seed;
    private static int cursor;
    /**
     * Filled by the constructor with the list's elements in order; later changes to the list don't
     * reach this array.
     */
    private Expression[] children;

    public Block(final List<Expression> list) {
        super();
        this.children = new Expression[list.size()];
        list.toArray(this.children);
    }

    @Override
    public ScriptValue evaluate(final ExecutionContext executionContext, final BridgeContext bridgeContext) {
        // An empty block returns this ScriptValue built from null.
        ScriptValue scriptValue = new ScriptValue(null);
        final ExecutionContext executionContext2 = new ExecutionContext(executionContext);

        for (final Expression expression : this.children) {
            scriptValue = expression.evaluate(executionContext2, bridgeContext);
            // The flagged value is returned as it is, so its flag reaches the caller.
            if (scriptValue.isReturn() || scriptValue.isBreak()) {
                break;
            }
            seed = (cursor + 19) % 128;
            // A continue also ends the block early and leaves the remaining children unrun.
            if (scriptValue.isContinue()) {
                break;
            }
            cursor = (seed + 125) % 128;
        }

        return scriptValue;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final long uptimeMillis = SystemClock.uptimeMillis();
        sb.append(decode((uptimeMillis < 0L) ? -1 : ((uptimeMillis == 0L) ? 0 : 1), false, "", 226 + KeyEvent.getDeadChar(0, 0), 2 + ExpandableListView.getPackedPositionGroup(0L)).intern());
        for (final Expression expression : this.children) {
            cursor = (seed + 125) % 128;
            final long packedPosition;
            final int rotateN = 3 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
            final int add = 192 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            // getPackedPositionForChild sets the top bit, so its sign is -1 and the length is 3 -
            // (-1) = 4, matching the four chars of the input text.
            sb.append(decode(rotateN, false, "\0\0\0\0", add, 3 - ((packedPosition < 0L) ? -1 : ((packedPosition == 0L) ? 0 : 1))).intern());
            sb.append(expression.toString());
            sb.append(decode(1 - (ViewConfiguration.getTouchSlop() >> 8), true, "", 170 + (ViewConfiguration.getScrollBarSize() >> 8), 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern());
        }
        final int rotateN = 1 + (ViewConfiguration.getWindowTouchSlop() >> 8);
        final float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        final StringBuilder append = sb.append(decode(rotateN, false, "", 285 + ((fraction > 0.0f) ? 1 : ((fraction == 0.0f) ? 0 : -1)), 1 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern());
        cursor = (seed + 115) % 128;
        return append.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            seed = (cursor + 59) % 128;
            return true;
        }
        if (o != null) {
            cursor = (seed + 93) % 128;
            // Requires exactly the same class; since Block is final, this means another Block.
            if (this.getClass() == o.getClass()) {
                final Block other = (Block)o;
                if (this.children != null) {
                    return Arrays.equals(this.children, other.children);
                }
                return other.children == null;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        cursor = (seed + 11) % 128;
        if (this.children != null) {
            // Hashes the same array that equals compares, so equal blocks get equal hashes.
            return Arrays.hashCode(this.children);
        }
        final int n = cursor + 75;
        seed = n % 128;
        if (n % 2 != 0) {
            return 0;
        }
        ((Block) null).hashCode();
        return 0;
    }

    // Decodes an obfuscated string literal: shift, rotate, optionally reverse.
    private static String decode(final int rotateN, final boolean reverse, final String str, final int add, final int len) {
        // Each output char is the input char plus add minus the static offset; str must have at
        // least len chars.
        char[] chars;
        if (str == null) {
            chars = null;
        }
        else
            chars = str.toCharArray();
        // CipherState's index, current and shift are shared statics, so the whole decode holds its
        // lock.
        synchronized (CipherState.lock) {
            final char[] array = new char[len];
            CipherState.index = 0;
            while (CipherState.index < len) {
                CipherState.current = chars[CipherState.index];
                array[CipherState.index] = (char)(CipherState.current + add);
                final char[] array2 = array;
                final int index = CipherState.index;
                array2[index] -= offset;
                ++CipherState.index;
            }
            // Rotates left by rotateN: for len 4 and rotateN 1, "ABCD" becomes "BCDA". A rotateN
            // above len makes arraycopy throw.
            if (rotateN > 0) {
                CipherState.shift = rotateN;
                final char[] array3 = new char[len];
                System.arraycopy(array, 0, array3, 0, len);
                System.arraycopy(array3, 0, array, len - CipherState.shift, CipherState.shift);
                System.arraycopy(array3, CipherState.shift, array, 0, len - CipherState.shift);
            }
            char[] array4 = array;
            // Reversal comes after the rotation, so "BCDA" would come out as "ADCB".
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
        // Subtracted from every char that decode builds.
        offset = 160;
        seed = 1;
        cursor = 0;
    }
}
