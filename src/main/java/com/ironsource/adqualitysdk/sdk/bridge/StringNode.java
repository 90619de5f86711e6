/*
 * Holds one string, decoded by StringDecoder.decode when the node is built. Evaluating it removes
 * a suffix built by this class's decodeBytes, passes the rest to the context's resolver, and wraps
 * whatever the resolver returns in a ScriptValue. toString and the equality methods use the
 * decoded value without any resolving. decodeBytes has the same structure as Node's but reads this
 * class's own static table and offset, while sharing the SharedLocks counters and lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public final class StringNode extends Node {
    /**
     * This offset and table are separate from Node's, so the same input and shift decode
     * differently here than in Node.
     */
    private static int offset = 110;
    private static boolean useFirstTable = true;
    private static boolean useSecondTable = true;
    private static char[] table = {};
    /**
     * Already decoded; evaluate trims a suffix from it and resolves the result on each call
     * without changing the field.
     */
    private String value;

    public StringNode(String value, EventKey owner) {
        super(owner);
        // Decoding happens once here, so evaluate, toString and equals all work with the decoded
        // text.
        this.value = StringDecoder.decode(value);
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext scope, BridgeContext context) {
        // The shift is a constant adjusted by the index that TextUtils reports for '0' in an empty
        // string.
        int shift = 126 - TextUtils.indexOf("", '0');
        // If the resolver returns a node, Node.run will go on to evaluate it, since the value is
        // wrapped as it is.
        return new ScriptValue(context.getResolver().resolve(UrlHelper.removeSuffix(this.value, decodeBytes(shift, null, null, "").intern())));
    }

    @Override
    public final String toString() {
        // Returns the stored text as it is, with no suffix removal or resolving, unlike evaluate.
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the decoded value is compared, so two nodes with different owners but the same text
        // are equal; a null value equals only another null value.
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            StringNode other = (StringNode) obj;
            if (this.value != null) {
                if (other.value != null) {
                    return this.value.equals(other.value);
                } else {
                    return false;
                }
            } else {
                return other.value == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same value that equals compares, giving 0 when the value is null.
        if (this.value != null) {
            return this.value.hashCode();
        } else {
            return 0;
        }
    }

    /**
     * Decodes an obfuscated string literal by a reversed lookup in the character table.
     */
    private static String decodeBytes(int shift, int[] seg, String highChars, String base64) {
        byte[] highBytes = null;
        if (base64 != null) {
            try {
                // Each character from 0 to 255 becomes one byte, which is signed, so characters
                // above 127 shift the table index down.
                highBytes = base64.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }

        char[] lowChars = null;
        if (highChars != null) {
            lowChars = highChars.toCharArray();
        }

        char[] output = null;
        // Holding SharedLocks.lock keeps this decoder and Node's from interleaving, since both use
        // the same static counters.
        synchronized (SharedLocks.lock) {
            char[] table = StringNode.table;
            int offset = StringNode.offset;
            if (useSecondTable) {
                SharedLocks.lockCountB = highBytes.length;
                output = new char[SharedLocks.lockCountB];
                SharedLocks.lockCountA = 0;

                while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                    // For bytes x then y the output is table[y + shift] - 110 followed by table[x
                    // + shift] - 110, while the offset keeps that value.
                    int idx = table[highBytes[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] + shift] - offset;
                    output[SharedLocks.lockCountA] = (char) idx;
                    SharedLocks.lockCountA++;
                }
            } else if (useFirstTable) {
                SharedLocks.lockCountB = lowChars.length;
                output = new char[SharedLocks.lockCountB];
                SharedLocks.lockCountA = 0;

                while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                    int idx = table[lowChars[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] - shift] - offset;
                    output[SharedLocks.lockCountA] = (char) idx;
                    SharedLocks.lockCountA++;
                }
            } else {
                SharedLocks.lockCountB = seg.length;
                output = new char[SharedLocks.lockCountB];
                SharedLocks.lockCountA = 0;

                while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                    int idx = table[seg[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] - shift] - offset;
                    output[SharedLocks.lockCountA] = (char) idx;
                    SharedLocks.lockCountA++;
                }
            }

            return new String(output);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
