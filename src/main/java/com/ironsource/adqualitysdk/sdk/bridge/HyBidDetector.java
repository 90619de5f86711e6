/*
 * Describes the HyBid SDK integration: a platform name, the HyBid class, a credentials pair, a key
 * name, and a HyBidAdapter wired to the caller's AdListener. Each string is cut from a static char
 * table by decode, which takes a length, a key char and a table offset. The counters stateA and
 * stateB stay below 128, and their parity chooses which argument set a method passes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import net.pubnative.lite.sdk.HyBid;

public final class HyBidDetector implements AdapterInfo {
    private static int stateA;
    private static int stateB = 1;
    private static char[] encodedChars = {};
    /**
     * In decode only the low 16 bits of seedKey times the index survive the char cast, and at
     * index 0 the product is always 0.
     */
    private static long seedKey = -8191070300279454655L;

    @Override
    public final String getPlatformName() {
        // With stateA at 0, i is 35 and odd, so the first arm runs. getMinVolume returns 0, which
        // makes the key char 28345, and the offset is 0 for a scroll-bar fade duration below
        // 65536.
        int i = stateA + 35;
        stateB = i % 128;
        int length;
        char c;
        int i2;
        if ((i % 2 == 0 ? 47 : 30) != 47) {
            length = 27 - TextUtils.lastIndexOf("", '0');
            float minVolume = AudioTrack.getMinVolume();
            c = (char) ((minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 28345);
            i2 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        } else {
            length = 54 % TextUtils.lastIndexOf("", '0');
            float minVolume = AudioTrack.getMinVolume();
            c = (char) (12882 << (minVolume > 1.0f ? 1 : minVolume == 1.0f ? 0 : -1));
            i2 = ViewConfiguration.getScrollBarFadeDuration() - 87;
        }
        return decode(length, c, i2).intern();
    }

    @Override
    public final Class getSdkClass() {
        int i = stateA + 29;
        stateB = i % 128;
        Class cls;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            cls = HyBid.class;
        } else {
            cls = HyBid.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return cls;
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        // The first string uses key char 0 because View.getDefaultSize(0, 0) returns 0. The second
        // string has length 3, key char 58767 and offset 48, provided the drawing cache size stays
        // below 2^24 and the key code and jump-tap timeout stay below 65536.
        AdapterConfig.AdapterCredentials adapterCredentials = new AdapterConfig.AdapterCredentials(decode(19 - TextUtils.lastIndexOf("", '0', 0, 0), (char) View.getDefaultSize(0, 0), TextUtils.lastIndexOf("", '0') + 29).intern(), decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 58767), 48 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern());
        int i = stateA + 37;
        stateB = i % 128;
        if ((i % 2 == 0 ? 33 : 55) != 55) {
            try {
                int length = ((Object[]) null).length;
                return adapterCredentials;
            } catch (Throwable th) {
                throw th;
            }
        }
        return adapterCredentials;
    }

    @Override
    public final AdapterInstance createAdapter(AdListener adListener) {
        // Decodes 9 chars at table offset 51 with key char 35188, provided both fling velocities
        // stay below 65536.
        HyBidAdapter hyBidAdapter = new HyBidAdapter(decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9, (char) (35188 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), View.getDefaultSize(0, 0) + 51).intern(), adListener);
        int i = stateA + 25;
        stateB = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return hyBidAdapter;
            } catch (Throwable th) {
                throw th;
            }
        }
        return hyBidAdapter;
    }

    @Override
    public final String getKeyName() {
        int i = stateA + 3;
        stateB = i % 128;
        int i2 = i % 2;
        int i3 = 1;
        int maximumDrawingCacheSize;
        char red;
        int i4;
        // With stateA at 0, i is 3 and odd, so the second arm runs for a drawing cache size below
        // 2^24. It passes length 9, key char 35188 and offset 51, the same arguments createAdapter
        // uses.
        if ((i2 == 0 ? 1 : 0) != 0) {
            maximumDrawingCacheSize = 37 >>> ViewConfiguration.getMaximumDrawingCacheSize() + 72;
            red = (char) (35188 << Color.red(1));
            i4 = 95 >> ViewConfiguration.getMaximumDrawingCacheSize() * 86;
        } else {
            maximumDrawingCacheSize = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 9;
            red = (char) (Color.red(0) + 35188);
            i4 = 51 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        }
        String intern = decode(maximumDrawingCacheSize, red, i4).intern();
        int i5 = stateA + 59;
        stateB = i5 % 128;
        if ((i5 % 2 == 0 ? 0 : i3) != 0) {
            return intern;
        }
        try {
            int i6 = 73 / 0;
            return intern;
        } catch (Throwable th) {
            throw th;
        }
    }

    // XORs each table char with its index times the seed and with the given key char.
    private static String decode(int i, char c, int i2) {
        String str;
        // DecodeState.index is a shared static loop counter, so holding the lock keeps concurrent
        // calls from interleaving it.
        synchronized (DecodeState.lock) {
            char[] cArr = new char[i];
            for (DecodeState.index = 0; DecodeState.index < i; DecodeState.index++) {
                // Reads table[i2] through table[i2 + i - 1]. For example, at index 0 the seed term
                // is 0, so the output char is table[i2] XOR c.
                cArr[DecodeState.index] = (char) ((int) ((seedKey * ((long) DecodeState.index)) ^ ((long) (encodedChars[DecodeState.index + i2] ^ c))));
            }
            str = new String(cArr);
        }
        return str;
    }
}
