/*
 * Reads one string from the app's SharedPreferences and caches it in a static field. The
 * preference file name, the key and the comparison strings are all built at run time by
 * decodeString. decodeString works from a character source, an added offset, a rotation and an
 * optional reversal. getStoredValue first derives a token, choosing between two parameter sets
 * depending on whether a class lookup succeeds, and reads the preference only when that token
 * equals a second decoded value. The static initializer sets the subtracted constant val before
 * any decoding runs. The flowState and cycleIndex counters change on each call but never feed into
 * the returned value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class ResourceUtils {

    /**
     * Cached result. It stays null until a read returns a value, so a failed token check or an
     * absent key leads to a new attempt on the next call.
     */
    private static String stored = null;
    /**
     * Derived at most once; after that the same interned string is reused on every call.
     */
    private static String token = null;

    public static String getStoredValue(Context context) {
        if (stored == null) {
            int step = cycleIndex + 105;
            // The modulus keeps flowState within 0..127. For example, cycleIndex 47 gives step 152
            // and flowState 24.
            flowState = step % 128;
            int parity = step % 2;
            if (token == null) {
                try {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    // The sign test maps threadTime to -1, 0 or 1, so the shift argument here is
                    // 12, 13 or 14.
                    Class.forName(decodeString((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 13, false, "",
                            199 - Color.red(0), 25 - View.resolveSize(0, 0)).intern());
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int shift = 3 - (scrollFriction > 0.0f ?
                        1 :scrollFriction == 0.0f ?
                        0 :-1);
                    int offset = 215 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    token = decodeString(shift, false, "", offset, (packedPosition < 0L ?
                            -1 :packedPosition == 0L ?
                            0 :1) + 4).intern();
                } catch (Throwable unused) {
                    int maxKeyCode = (KeyEvent.getMaxKeyCode() >> 16) + 3;
                    int maximumDrawingCacheSize = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 207;
                    token = decodeString(maxKeyCode, true, "", maximumDrawingCacheSize, Color.argb(0, 0, 0, 0) + 5).intern();
                }
            }
            String current = token;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int shift = 3 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1);
            int offset = 214 - android.os.Process.getGidForName("");
            float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            // The preference is read only on a match, so the try path and the catch path can lead
            // to different outcomes.
            if (current.equals(decodeString(shift, false, "", offset,
                    4 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1)).intern())) {
                int nextStep = flowState + 13;
                // Continuing the example, flowState 24 gives nextStep 37 and cycleIndex 37.
                cycleIndex = nextStep % 128;
                int nextParity = nextStep % 2;
                int prefsShift = 8 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // Mode 0 opens the app-private preferences file named by the decoded string.
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences(decodeString(prefsShift, true, "", (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 207,
                                9 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(), 0);
                // A missing key yields null, which is not cached.
                stored = sharedPreferences.getString(decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 1, false, "", TextUtils.getCapsMode("", 0, 0) + 212,
                        4 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), null);
            }
        }
        return stored;
    }

    private static int flowState;
    private static int cycleIndex = 1;
    private static int val;

    /**
     * Decodes an obfuscated string by offsetting, rotating and optionally reversing its characters.
     */
    private static String decodeString(int shift, boolean reverse, String str, int add, int length) {

        // Each output char is the source char plus add minus val. The result size is set by
        // length, not by the size of the source.
        char[] source = str != null ? str.toCharArray() : null;
        // The lock serializes use of the shared CipherState fields, which carry the loop index and
        // the shift between steps.
        synchronized (CipherState.lock) {
            char[] chars = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                CipherState.current = source[CipherState.index];
                chars[CipherState.index] = (char) (CipherState.current + add);
                // With val at 103, a source char 'A' (65) with add 104 yields 'B' (66).
                chars[CipherState.index] -= val;
                CipherState.index++;
            }
            // A positive shift rotates the array left and must not exceed length; zero or a
            // negative value skips rotation. For example, "abcde" with shift 2 becomes "cdeab".
            if (shift > 0) {
                CipherState.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - CipherState.shift, CipherState.shift);
                System.arraycopy(copy, CipherState.shift, chars, 0, length - CipherState.shift);
            }
            // Reversal is applied after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    reversed[CipherState.index] = chars[length - CipherState.index - 1];
                    CipherState.index++;
                }
                chars = reversed;
            }
            return new String(chars);
        }
    }

    /**
     * Sets the constant subtracted from every decoded char. It must run before the first
     * decodeString call, which the static block guarantees.
     */
    static void initialize() {
        val = 103;
    }
    static {
        initialize();
        // flowState is still 0 here, so step is 47 and cycleIndex becomes 47. Because the step is
        // odd, the division branch is skipped.
        int step = flowState + 47;
        cycleIndex = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            try {
                int unused = 1 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
