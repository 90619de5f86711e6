/*
 * Holds three strings, prefix, middle and suffix, each produced by decodeString at construction
 * from offsets and masks derived from platform timing and configuration values. The static block
 * must run initKeys first because its three key fields are mixed into every decoded char. decorate
 * concatenates the prefix, a further decoded string and the caller's label. Decoding keeps its
 * counter and scratch value in CryptoState, so every decode runs under that state's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class EncodedStrings {
    // Rolling counters; their parity drives the guard branches that deliberately throw.
    private static int cursor = 1;
    private static int index = 0;
    private static char keyChar = 0;
    private static int keyInt = 0;
    /**
     * Together with keyInt and keyChar, XORed into every output char of decodeString; initKeys
     * sets all three.
     */
    private static long keyLong = 0;
    private String middle;
    private String prefix;
    private String suffix;

    static {
        initKeys();
        long uptime = SystemClock.uptimeMillis();
        // The comparison gives -1, 0 or 1 like Long.compare, so with a positive uptime the offset
        // is 1870314975 - 1 = 1870314974.
        decodeString(1870314975 - (uptime < 0 ? -1 : (uptime == 0 ? 0 : 1)), "", "", "", (char) (2946 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).intern();
        index = (cursor + 65) % 128;
    }

    public EncodedStrings() {
        int slop = ViewConfiguration.getTouchSlop() >> 8;
        long threadTime = SystemClock.currentThreadTimeMillis();
        // Thread time is never below -1, so the mask is 1 - 1 = 0 once any time has elapsed.
        this.prefix = decodeString(slop, "", "", "", (char) (1 - (threadTime < -1 ? -1 : (threadTime == -1 ? 0 : 1)))).intern();
        int jumpTimeout = ViewConfiguration.getJumpTapTimeout() >> 16;
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        this.middle = decodeString(jumpTimeout, "", "", "", (char) (packedPosition < 0 ? -1 : (packedPosition == 0 ? 0 : 1))).intern();
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        this.suffix = decodeString((zoomTimeout < 0 ? -1 : (zoomTimeout == 0 ? 0 : 1)) - 1804560782, "", "", "", (char) (37031 - (ViewConfiguration.getJumpTapTimeout() >> 16))).intern();
    }

    /**
     * A null prefix or null label counts as empty, so decorate(null) with a null prefix returns
     * only the decoded middle part.
     */
    public final String decorate(String label) {
        StringBuilder sb = new StringBuilder();
        String prefix;
        if (this.prefix != null) {
            index = (cursor + 3) % 128;
            prefix = this.prefix;
        } else {
            prefix = "";
        }
        sb.append(prefix).append(decodeString(TextUtils.getCapsMode("", 0, 0) - 1716468996, "", "", "", (char) (46538 - View.MeasureSpec.getMode(0))).intern());
        if (label != null) {
            index = (cursor + 21) % 128;
            if (index % 2 != 0) {
                ((EncodedStrings) null).superHashCode();
            }
        } else {
            label = "";
        }
        return sb.append(label).toString();
    }

    public final String getPrefix() {
        index = (cursor + 117) % 128;
        String prefix = this.prefix;
        index = (cursor + 61) % 128;
        if (index % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return prefix;
    }

    public final String getMiddle() {
        cursor = (index + 55) % 128;
        String middle = this.middle;
        cursor = (index + 51) % 128;
        if (cursor % 2 == 0) {
            int zero = 40 / 0;
        }
        return middle;
    }

    public final String getSuffix() {
        cursor = (index + 113) % 128;
        String suffix = this.suffix;
        index = (cursor + 57) % 128;
        if (index % 2 != 0) {
            ((EncodedStrings) null).superHashCode();
        }
        return suffix;
    }

    static void initKeys() {
        keyLong = 0L;
        keyInt = 0;
        keyChar = '\u3505';
    }

    /**
     * Runs a multiply-with-carry generator seeded from key (state) and seed (carry), both cloned
     * so the inputs stay unchanged. The mask is XORed into state[0] and the offset added to
     * carry[2], so these two arguments vary the output of otherwise equal calls. Slots 0 to 3 of
     * both arrays are read, so key and seed need at least four chars; the output has one char per
     * data char.
     */
    private static String decodeString(int offset, String seed, String data, String key, char mask) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        synchronized (CryptoState.lock) {
            char[] state = (char[]) keyChars.clone();
            char[] carry = (char[]) seedChars.clone();
            state[0] = (char) (mask ^ state[0]);
            carry[2] = (char) (carry[2] + offset);
            int length = dataChars.length;
            char[] decoded = new char[length];
            CryptoState.index = 0;
            while (CryptoState.index < length) {
                // At step 0 the mix slot is 2 and the write slot 3; at step 1 they are 3 and 0, so
                // the four state slots rotate.
                int mixSlot = (CryptoState.index + 2) % 4;
                int slot = (CryptoState.index + 3) % 4;
                // 32718 is the multiplier; the remainder becomes the new state word and the
                // quotient the new carry for that slot.
                CryptoState.scratch = (char) (((state[(CryptoState.index % 4)] * 32718) + carry[mixSlot]) % 65535);
                carry[slot] = (char) (((state[slot] * 32718) + carry[mixSlot]) / 65535);
                state[slot] = CryptoState.scratch;
                int position = CryptoState.index;
                // Each output char is the fresh state word XOR the data char XOR all three static
                // keys, narrowed to 16 bits.
                decoded[position] = (char) (state[slot] ^ dataChars[CryptoState.index] ^ keyLong ^ keyInt ^ keyChar);
                CryptoState.index = position + 1;
            }
            return new String(decoded);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
