/*
 * Evaluates each child in the order it was given and returns the children's raw values as one list
 * value. toString places the joined children between two decoded pieces. equals and hashCode
 * compare the child arrays element by element, so the order of children matters. decodeSegments,
 * like the other decoders in this package, uses IntArrayUtils' shared static state while holding
 * its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A composite node: evaluates each child node and returns their values as a list.
public final class ListNode extends Node {
    /**
     * This round-key table is cloned on each decode, because reverse flips the copy in place.
     */
    private static int[] key = {};
    private Node[] children;

    public ListNode(List<Node> children, EventKey owner) {
        super(owner);
        // Copying the list into an array means later changes to the caller's list do not affect
        // this node.
        this.children = new Node[children.size()];
        children.toArray(this.children);
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext scope, BridgeContext context) {
        List<Object> results = new ArrayList<>();
        Node[] nodes = children;

        for (int i = 0; i < nodes.length; ++i) {
            Node child = nodes[i];
            // Every child receives the same scope and context, and its unwrapped value is stored,
            // so the result holds plain objects rather than ScriptValues; no children yield an
            // empty list.
            ScriptValue childResult = child.run(scope, context);
            results.add(childResult.getValue());
        }

        return new ScriptValue(results);
    }

    @Override
    public final String toString() {
        return decodeSegments(new int[]{-1654154451, 544223867}, 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern()
                + joinParts(children)
                + decodeSegments(new int[]{-457240086, 1150199720}, 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            ListNode other = (ListNode) obj;
            // Comparison is element by element with equals, so [a, b] and [b, a] are not equal.
            return Arrays.equals(this.children, other.children);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is taken over the same array as equals, which keeps the two consistent.
        return Arrays.hashCode(this.children);
    }

    /**
     * Decodes an obfuscated string literal with a 16-round Feistel block cipher.
     */
    private static String decodeSegments(int[] seg, int length) {
        String result;
        // stateA, stateB and stateC are static and shared with the other decoders, so the whole
        // decode is guarded.
        synchronized(IntArrayUtils.lock) {
            char[] block = new char[4];
            char[] output = new char[seg.length << 1];
            int[] keys = (int[]) key.clone();
            IntArrayUtils.stateA = 0;

            while(true) {
                // The loop stops once every int has been consumed, and the output is then cut to
                // length chars.
                if (IntArrayUtils.stateA >= seg.length) {
                    result = new String(output, 0, length);
                    break;
                }

                block[0] = (char)(seg[IntArrayUtils.stateA] >> 16);
                block[1] = (char)seg[IntArrayUtils.stateA];
                block[2] = (char)(seg[IntArrayUtils.stateA + 1] >> 16);
                block[3] = (char)seg[IntArrayUtils.stateA + 1];
                IntArrayUtils.stateB = (block[0] << 16) + block[1];
                IntArrayUtils.stateC = (block[2] << 16) + block[3];
                // The key copy is reversed before each block and reversed back after it, so every
                // block starts from the same key order.
                IntArrayUtils.reverse(keys);

                int i;
                int t;
                for(i = 0; i < 16; ++i) {
                    // Each round XORs key i into stateB, mixes the new stateB into stateC, then
                    // swaps the halves.
                    IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB ^= keys[i]) ^ IntArrayUtils.stateC;
                    t = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = t;
                }

                // This undoes the last round's swap, and then keys 16 and 17 are XORed into the
                // two halves.
                t = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = t;
                IntArrayUtils.stateC ^= keys[16];
                IntArrayUtils.stateB ^= keys[17];
                i = IntArrayUtils.stateB;
                t = IntArrayUtils.stateC;
                block[0] = (char)(IntArrayUtils.stateB >>> 16);
                block[1] = (char)IntArrayUtils.stateB;
                block[2] = (char)(IntArrayUtils.stateC >>> 16);
                block[3] = (char)IntArrayUtils.stateC;
                IntArrayUtils.reverse(keys);
                // Output position is stateA doubled: the ints at 0 and 1 fill chars 0 to 3, and
                // the ints at 2 and 3 fill chars 4 to 7.
                output[IntArrayUtils.stateA << 1] = block[0];
                output[(IntArrayUtils.stateA << 1) + 1] = block[1];
                output[(IntArrayUtils.stateA << 1) + 2] = block[2];
                output[(IntArrayUtils.stateA << 1) + 3] = block[3];
                IntArrayUtils.stateA += 2;
            }
        }

        return result;
    }
}
