/*
 * Pairs a string key with an integer version and renders them as the key, a decoded separator and
 * the version. Instances come only from create, which returns null while the SdkConfig singleton
 * reports disabled, so every caller of create must handle null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

/**
 * A key paired with a version number.
 */
public final class EventKey {

    /**
     * Subtracted from every character in decodeString after the delta is added.
     */
    private static int charOffset = 56;

    private int version;
    private String key;

    public static EventKey create(String key, int version) {
        // Gating on SdkConfig means no key objects are built while the SDK is disabled.
        return SdkConfig.getInstance().isEnabled() ? new EventKey(key, version) : null;
    }

    private EventKey(String key, int version) {
        this.key = key;
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Color.blue(0) and Color.red(0) are both 0, so the rotation is 1 and the delta is 114.
        return key + decodeString(1 - Color.blue(0), false, "", Color.red(0) + 114,
                1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern() + version;
    }

    // Decodes an obfuscated string: shifts each char, then optionally rotates and reverses the result.
    private static String decodeString(int rotation, boolean reverse, String input, int delta, int length) {
        char[] toCharArray = input != null ? input.toCharArray() : null;
        String result;
        // CipherState's index and shift are shared static fields, so the lock keeps concurrent
        // calls from corrupting each other's loop.
        synchronized (CipherState.lock) {
            char[] cArr = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                CipherState.current = toCharArray[CipherState.index];
                cArr[CipherState.index] = (char) (CipherState.current + delta);
                cArr[CipherState.index] -= charOffset;
                CipherState.index++;
            }
            if (rotation > 0) {
                CipherState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(cArr, 0, copy, 0, length);
                System.arraycopy(copy, 0, cArr, length - CipherState.shift, CipherState.shift);
                System.arraycopy(copy, CipherState.shift, cArr, 0, length - CipherState.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    reversed[CipherState.index] = cArr[length - CipherState.index - 1];
                    CipherState.index++;
                }
                cArr = reversed;
            }
            result = new String(cArr);
        }
        return result;
    }
}
