/*
 * Wraps a DataItem and exposes its JSON payload as an event, reading and writing fields under keys
 * produced by decode. Identity comes from the source's uuid, while ordering comes from the
 * payload's timestamp and then its priority. getData and truncateStrings lock on the instance, and
 * decode serialises on the shared static LockHolder state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord implements Comparable {
    /**
     * Key constants for decode: the first pair transforms block[0] and the second pair transforms
     * block[1].
     */
    private static char leftShiftKeyForFirst = '\uec9a';
    private static char rightShiftKeyForFirst = '\uc547';
    private static char leftShiftKeyForSecond = '\u0b5f';
    private static char rightShiftKeyForSecond = '\uc918';

    private DataItem source;

    public EventRecord(DataItem source) {
        this.source = source;
    }

    public synchronized JSONObject getData() {
        return source.getPayload();
    }

    /**
     * A null payload is left alone; otherwise strings longer than limit are cut, skipping the
     * excluded names.
     */
    public synchronized void truncateStrings(int limit) {
        if (source.getPayload() == null) {
            return;
        }

        JsonUtils.truncateStrings(source.getPayload(), limit, getExcludedNames());
    }

    /**
     * Fixed-size list view backed by the encFBase array.
     */
    private static List<String> getExcludedNames() {
        return Arrays.asList(StringDecoder2.encFBase);
    }

    public final DataItem getSource() {
        return source;
    }

    private long getTimestamp() {
        // optLong yields 0 for a missing or non-numeric value, so such records sort before any
        // positive timestamp.
        return getData().optLong(decode("", 2).intern());
    }

    private long getPriority() {
        return getData().optInt(decode("", 2).intern());
    }

    private String getUuid() {
        return source.getUuid();
    }

    public final String getName() {
        // optString yields an empty string when the key is absent.
        return getData().optString(decode("", 4).intern());
    }

    public final String getOptionalName() {
        // The null default lets callers tell an absent key from an empty value.
        return getData().optString(decode("", 3).intern(), null);
    }

    public final void setValue(String value) {
        try {
            // Writes the key getOptionalName reads; a JSONException leaves the payload unchanged.
            getData().put(decode("", 3).intern(), value);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public final String toString() {
        return getData().toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (other == null || getClass() != other.getClass()) return false;

        EventRecord event = (EventRecord) other;
        return getUuid().equals(event.getUuid());
    }

    @Override
    public final int hashCode() {
        // A null uuid hashes to 0, matching equals, which compares uuids only.
        return getUuid() != null ? getUuid().hashCode() : 0;
    }

    @Override
    public final int compareTo(Object another) {
        int result;
        EventRecord c = (EventRecord) another;
        long myTimestamp = getTimestamp(), theirTimestamp = c.getTimestamp();

        if (myTimestamp < theirTimestamp) {
            result = -1;
        } else if (myTimestamp == theirTimestamp) {
            // Ties on timestamp fall to priority, e.g. both at 100 with priorities 1 and 3 gives
            // -1.
            result = compareSecondary(c);
        } else {
            result = 1;
        }

        return result;
    }

    private int compareSecondary(EventRecord c) {
        long myPriority = getPriority(), theirPriority = c.getPriority();

        if (myPriority < theirPriority) {
            return -1;
        } else if (myPriority == theirPriority) {
            return 0;
        } else {
            return 1;
        }
    }

    // Decodes an obfuscated string in two-char blocks with a 16-round TEA-like cipher
    private static String decode(String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (LockHolder.lock) {
            char[] decoded = new char[chars.length];
            // The index lives in the shared static LockHolder.count, so the lock must cover the
            // whole loop.
            LockHolder.count = 0;
            char[] block = new char[2];
            // Input is read in pairs, so an odd length would index past the array.
            while (LockHolder.count < chars.length) {
                block[0] = chars[LockHolder.count];
                block[1] = chars[LockHolder.count + 1];
                // The sum starts at 58224 and drops by 40503 each round; char arithmetic wraps
                // modulo 65536.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + leftShiftKeyForSecond ^ (block[0] >>> 5) + rightShiftKeyForSecond;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + leftShiftKeyForFirst ^ (block[1] >>> 5) + rightShiftKeyForFirst;
                    sum -= 40503;
                }
                decoded[LockHolder.count] = block[0];
                decoded[LockHolder.count + 1] = block[1];
                LockHolder.count += 2;
            }
            // Only the first length decoded chars are kept.
            result = new String(decoded, 0, length);
        }
        return result;
    }

}
