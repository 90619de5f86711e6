/*
 * A node that evaluates to a ScriptValue wrapping null, with one shared instance built when the
 * class loads. The static counters seed and cursor are reset modulo 128 on each call, so they stay
 * within 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class EmptyNode extends Node {
    private static long key;
    private static int seed = 1;
    private static EmptyNode instance;
    private static int cursor = 0;

    public EmptyNode() {
        // An empty name with index -1 gives this node an event key with no name.
        super(EventKey.create("", -1));
    }

    /**
     * Must run before any decode call, since decode reads key.
     */
    static void initKey() {
        key = -1244666133859028141L;
    }
    
    @Override public ScriptValue evaluate(final ExecutionContext executionContext, final BridgeContext bridgeContext) {
        final ScriptValue scriptValue = new ScriptValue(null);
        seed = (cursor + 9) % 128;
        return scriptValue;
    }

    @Override public String toString() {
        cursor = (seed + 67) % 128;
        final String string = decode("", 3187 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
        seed = (cursor + 91) % 128;
        return string;
    }

    public static synchronized EmptyNode getInstance() {
        final int n = cursor + 97;
        seed = n % 128;
        // Returns the instance created in the static block.
        final EmptyNode result = instance;
        if (n % 2 == 0) {
            final int check = 96 / 0;
        }
        return result;
    }

    // Decodes an obfuscated string literal with an index-dependent XOR.
    private static String decode(final String value, final int seed) {
        char[] charArray;
        if (value == null) {
            charArray = null;
        }
        else
            charArray = value.toCharArray();
        // The loop keeps its counters in shared fields, so the lock stops concurrent calls from
        // overwriting them.
        synchronized (SharedState.lock) {
            SharedState.index = seed;
            final char[] array = new char[charArray.length];
            SharedState.length = 0;
            while (SharedState.length < charArray.length) {
                // Casting key to int keeps its low 32 bits, and each character is XORed with its
                // position times the seed and with those bits.
                array[SharedState.length] = (char)(charArray[SharedState.length] ^ SharedState.length * SharedState.index ^ (int)EmptyNode.key);
                ++SharedState.length;
            }
            return new String(array);
        }
    }

    static {
        initKey();
        EmptyNode.instance = new EmptyNode();
        EmptyNode.cursor = (EmptyNode.seed + 101) % 128;
    }
}
