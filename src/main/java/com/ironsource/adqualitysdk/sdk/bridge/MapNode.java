/*
 * Evaluates a set of keyed child nodes and collects their values into one JSON object, wrapped as
 * a ScriptValue. Keys are passed through StringDecoder.decode once, in the constructor. Each child
 * is evaluated with Node.run, so a child whose value is itself a node is followed until a plain
 * value comes out. toString and the equality methods work only from the decoded key-to-node map.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// A map node: evaluates each keyed child node and returns their values as a JSON object.
public final class MapNode extends Node {
    /**
     * Keys are the decoded forms and values are the child nodes; being a HashMap, evaluate and
     * toString walk the keys in hash order, not in the order the caller supplied.
     */
    private Map<String, Node> entries = new HashMap<>();

    public MapNode(Map<String, Node> entries, EventKey owner) {
        super(owner);
        // Entries are copied into this node's own map, so later changes to the caller's map do not
        // reach it; if two source keys decode to the same string, the one iterated later replaces
        // the earlier.
        for (String key : entries.keySet()) {
            this.entries.put(StringDecoder.decode(key), entries.get(key));
        }
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext scope, BridgeContext context) {
        JSONObject json = new JSONObject();

        for (Iterator<String> iterator = entries.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            // run, not evaluate, is used so a child that yields another node is evaluated further
            // until a non-node value is reached.
            ScriptValue result = entries.get(key).run(scope, context);
            try {
                // org.json rejects some values, such as non-finite doubles; the failing key is
                // then left out and logged with this node's description, and the loop continues
                // with the remaining keys.
                json.put(key, result.getValue());
            } catch (JSONException e) {
                LogHelper.logError(context.getTag(), decodeChars("", 38432 + TextUtils.lastIndexOf("", '0')).intern() + getDescription(), e);
            }
        }

        return new ScriptValue(json);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Output is an opening marker, then per entry a prefix, the key, a key/value separator and
        // the child's own toString, then a closing marker; each marker is built by decodeChars.
        builder.append(decodeChars("", 21482 + android.os.Process.getGidForName("")).intern());
        boolean first = true;
        for (String param : entries.keySet()) {
            // The first flag puts the entry separator only between entries, never before the first
            // one.
            if (!first) {
                builder.append(decodeChars("", 45587 - TextUtils.indexOf("", "", 0)).intern());
            }
            builder.append(decodeChars("", 4349 - Gravity.getAbsoluteGravity(0, 0)).intern());
            builder.append(param);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            builder.append(
                    decodeChars(
                            "", 58026 + (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))
                    ).intern());
            builder.append(entries.get(param));
            first = false;
        }
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The shift here is adjusted by the sign of the zoom-controls timeout: -1, 0 or +1.
        builder.append(decodeChars("", 65142 - (zoomControlsTimeout < 0 ? -1 : (zoomControlsTimeout == 0 ? 0 : 1))).intern());
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the entries map is compared, so the owner plays no part, and children are compared
        // with their own equals.
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            MapNode other = (MapNode) obj;
            if (this.entries != null) {
                if (other.entries != null) {
                    return this.entries.equals(other.entries);
                } else {
                    return false;
                }
            } else {
                return other.entries == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same map that equals compares, so equal nodes get equal hashes.
        if (this.entries != null) {
            return this.entries.hashCode();
        } else {
            return 0;
        }
    }

    /**
     * Simple string obfuscation for string literals
     */
    private static long seed = 2632875575151774214L;

    /**
     * Returns a string the same length as the input, where each character is XORed with its
     * position times the shift and with the static seed.
     */
    private static String decodeChars(String highChars, int shift) {
        char[] chars = null;
        if (highChars != null) {
            chars = highChars.toCharArray();
        }
        // The loop counter and the shift live in static SharedState fields, so the lock keeps
        // concurrent calls from overwriting each other's position.
        synchronized (SharedState.lock) {
            SharedState.index = shift;
            char[] buffer = new char[chars.length];
            SharedState.length = 0;
            while (SharedState.length < chars.length) {
                // Multiplication binds before XOR: for position 2 and shift 5 the character is
                // XORed with 10 and with the seed, and the cast keeps only the low 16 bits.
                long idx = chars[SharedState.length] ^ SharedState.length * SharedState.index ^ seed;
                buffer[SharedState.length] = (char) (int) idx;
                ++SharedState.length;
            }
            String str = new String(buffer);
            return str;
        }
    }
}
