/*
 * Forms the common base for the bridge's script nodes: each subclass supplies evaluate, and run
 * keeps evaluating while a result's value is itself a node. An optional EventKey owner supplies
 * the level and a description suffix used in error logs. joinParts renders an argument list,
 * quoting strings with markers from decodeBytes. decodeBytes turns an encoded input into text by
 * indexing a static character table back to front, and keeps its loop state in static SharedLocks
 * fields under their shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

public abstract class Node {
    /**
     * Subtracted from every table entry that decodeBytes reads.
     */
    private static int offset = 10;
    /**
     * useSecondTable is checked first, so useFirstTable only matters when useSecondTable is false;
     * with both false the int array input is used.
     */
    private static boolean useFirstTable = true;
    private static boolean useSecondTable = true;
    private static char[] table = {};
    /**
     * May be null; getLevel and getDescription then fall back to -1 and the empty string.
     */
    private EventKey owner;

    public Node(EventKey owner) {
        this.owner = owner;
    }

    public final ScriptValue run(ExecutionContext scope, BridgeContext context) {
        Node current = this;
        // A null result, or any result whose value is not a node, is returned as it is; only a
        // node-valued result causes another round of evaluation.
        do {
            ScriptValue result = current.evaluate(scope, context);
            if (result == null || !(result.getValue() instanceof Node)) {
                return result;
            }

            // A node may evaluate to another node, which is then evaluated in turn.
            current = (Node) result.getValue();
        } while (true);
    }

    /**
     * Subclasses may return a ScriptValue holding another node to defer work to it, because run
     * will evaluate that node next.
     */
    public abstract ScriptValue evaluate(ExecutionContext scope, BridgeContext context);

    /**
     * A separator goes between parts only, String parts are wrapped by a marker on each side, and
     * other parts are appended through StringBuilder's Object append, so a null part becomes
     * "null"; for {"a", 3} the output is marker, a, marker, separator, 3, and an empty array gives
     * an empty string.
     */
    static String joinParts(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        Object[] items = parts;
        int length = parts.length;

        for (int i = 0; i < length; ++i) {
            Object part = items[i];
            if (!first) {
                sb.append(decodeBytes(127 + (ViewConfiguration.getLongPressTimeout() >> 16), null, null, "").intern());
            }

            if (part instanceof String) {
                long cpu = android.os.Process.getElapsedCpuTime();
                sb.append(
                        decodeBytes(128 - (cpu < 0 ? -1 : (cpu == 0 ? 0 : 1)), null, null, ""
                        ).intern());
                sb.append(part);
                int offset = Drawable.resolveOpacity(0, 0);
                sb.append(decodeBytes(127 + offset, null, null, "").intern());
            } else {
                sb.append(part);
            }

            first = false;
        }

        return sb.toString();
    }

    public final int getLevel() {
        // The version of the owning EventKey, or -1 when there is no owner.
        return this.owner == null ? -1 : this.owner.getVersion();
    }

    public final String getDescription() {
        if (this.owner == null) {
            return "";
        } else {
            int code = KeyEvent.normalizeMetaState(0) + 127;
            // A decoded prefix followed by the owner's toString; MapNode appends this to its JSON
            // error log.
            return decodeBytes(code, null, null, "").intern() + this.owner;
        }
    }

    /**
     * Decodes an obfuscated string literal by a reversed lookup in the character table.
     */
    private static String decodeBytes(int shift, int[] seg, String highChars, String base64) {
        byte[] highBytes = null;
        if (base64 != null) {
            try {
                // ISO-8859-1 maps each character from 0 to 255 to one byte, which Java treats as
                // signed, so characters above 127 become negative before the shift is added.
                highBytes = base64.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                // getBytes declares a checked exception, and sneakyThrow lets it escape this
                // method without a throws clause.
                throw sneakyThrow(e);
            }
        }

        char[] lowChars = null;
        if (highChars != null) {
            lowChars = highChars.toCharArray();
        }

        char[] output = null;
        // lockCountA and lockCountB are static and shared with StringNode's decoder, so every
        // decode in both classes runs one at a time under this lock.
        synchronized (SharedLocks.lock) {
            char[] table = Node.table;
            int offset = Node.offset;
            if (useSecondTable) {
                SharedLocks.lockCountB = highBytes.length;
                output = new char[SharedLocks.lockCountB];
                SharedLocks.lockCountA = 0;

                while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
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
        // Because generics are erased, the cast is not checked and the original exception is
        // thrown as it is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
