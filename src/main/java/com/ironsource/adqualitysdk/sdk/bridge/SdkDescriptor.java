/*
 * Describes the TTAdSdk integration to the bridge by implementing AdapterInfo: it supplies the SDK
 * class, a platform name, a credentials pair, a key name and a TTAdSdkAdapter built around the
 * caller's listener. Every string it returns comes from decodeString, with the length, per-string
 * key and table offset computed from Android framework calls each time the method runs. The
 * results are interned, so repeated calls yield the same String instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class SdkDescriptor implements AdapterInfo {
    /**
     * Shared table read by decodeString; the offset argument selects where a string's characters
     * begin.
     */
    private static char[] encodedChars = {};
    /**
     * Mixed into each character as position times this value, so equal table entries decode
     * differently at different positions.
     */
    private static long key = -1976563586098551067L;

    @Override
    public final String getPlatformName() {
        return decodeString(-16777181 - Color.rgb(0, 0, 0), (char) (View.getDefaultSize(0, 0) + 44792), Color.blue(0)).intern();
    }

    @Override
    public final Class getSdkClass() {
        return TTAdSdk.class;
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        return new AdapterConfig.AdapterCredentials(decodeString(ExpandableListView.getPackedPositionChild(0L) + 21, (char) (59326 - (ViewConfiguration.getScrollBarSize() >> 8)), View.getDefaultSize(0, 0) + 35).intern(), decodeString(View.resolveSizeAndState(0, 0, 0) + 3, (char) View.resolveSize(0, 0), (byte) KeyEvent.getModifierMetaStateMask() + 56).intern());
    }

    @Override
    public final AdapterInstance createAdapter(AdListener adListener) {
        return new TTAdSdkAdapter(decodeString(9 - View.resolveSizeAndState(0, 0, 0), (char) (31553 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), TextUtils.getOffsetBefore("", 0) + 58).intern(), adListener);
    }

    @Override
    public final String getKeyName() {
        long uptimeMillis = SystemClock.uptimeMillis();
        // The length is 8 plus the sign of the uptime, so it is 9 whenever uptime is positive.
        return decodeString((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 8, (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 31553), 58 - Color.alpha(0)).intern();
    }

    // Decodes an obfuscated string literal from the shared character table.
    private static String decodeString(int length, char xorKey, int offset) {
        String result;
        // DecodeState.index is shared static state, so the lock keeps concurrent decodes from
        // advancing each other's position.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // For position 0 the index term is zero, so the first character is just
                // table[offset] XOR xorKey; the long result is truncated to a char.
                chars[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index + offset] ^ DecodeState.index * key ^ xorKey);
                DecodeState.index++;
            }
            result = new String(chars);
        }
        return result;
    }
}
