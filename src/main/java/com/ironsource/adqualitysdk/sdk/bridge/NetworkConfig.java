/*
 * Reads three settings from a JSON object at construction: two booleans and a label passed through
 * StringDecoder.decode. The JSON keys are built by decryptString from keyChars, key and arguments
 * computed from platform calls. The getters return the stored fields and also step the static
 * counter and position values, which all instances share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class NetworkConfig {
    /**
     * counter and position are static step values that each getter rewrites, modulo 128.
     */
    private static int counter = 0;
    private static int position = 1;
    private static char[] keyChars = {};
    /**
     * Multiplier that decryptString XORs in, scaled by each character's index.
     */
    private static long key = 8113511938664290569L;
    private boolean active;
    private String label;
    private boolean enabled;

    /**
     * A missing key never throws: optBoolean gives false, and optString gives the library's
     * default string, which is then decoded.
     */
    public NetworkConfig(JSONObject jSONObject) {
        int length = 10 - View.MeasureSpec.getSize(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        long elapsedCpuTime = Process.getElapsedCpuTime();
        // The expression (x < 0 ? -1 : x == 0 ? 0 : 1) is the sign of x, so the start offset here
        // is 1 minus the sign of the elapsed CPU time: 0 when that time is positive.
        this.enabled = jSONObject.optBoolean(decryptString(length, (char) (7391 - (globalActionKeyTimeout < 0 ? -1 : (globalActionKeyTimeout == 0 ? 0 : 1))), 1 - (elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1))).intern());
        this.active = jSONObject.optBoolean(decryptString(9 - Color.blue(0), (char) (16100 - (ViewConfiguration.getLongPressTimeout() >> 16)), 10 - TextUtils.getCapsMode("", 0, 0)).intern());
        int packedPositionType = ExpandableListView.getPackedPositionType(0L) + 6;
        char minimumFlingVelocity = (char) (59377 + (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        float maxVolume = AudioTrack.getMaxVolume();
        this.label = StringDecoder.decode(jSONObject.optString(decryptString(packedPositionType, minimumFlingVelocity, (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 18).intern()));
    }

    public final boolean getEnabled() {
        // Starting from counter 0, i is 15, so position becomes 15; both arms of the choice below
        // read the same enabled field.
        int i = counter + 15;
        position = i % 128;
        boolean z = (i % 2 != 0 ? '_' : (char) 4) != 4 ? this.enabled : this.enabled;
        int i2 = position + 83;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return z;
    }

    public final boolean getActive() {
        boolean z;
        int i = counter + 75;
        position = i % 128;
        if (i % 2 == 0) {
            z = this.active;
            int length = ((Object[]) null).length;
        } else {
            z = this.active;
        }
        int i2 = position + 37;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            return z;
        }
        int i3 = 55 / 0;
        return z;
    }

    public final String getLabel() {
        String str;
        // Starting from counter 0, i is 71, which is odd, so the else arm reads label.
        int i = counter + 71;
        position = i % 128;
        if ((i % 2 == 0 ? (char) 0 : (char) 1) != 1) {
            str = this.label;
            int length = ((Object[]) null).length;
        } else {
            str = this.label;
        }
        int i2 = counter + 13;
        position = i2 % 128;
        boolean z = i2 % 2 != 0;
        return str;
    }

    // Decodes an obfuscated string constant from the key table.
    private static String decryptString(int i, char c, int i2) {
        // The shared DecodeState lock guards DecodeState.index, which serves as this loop's
        // counter, so decodes on other threads cannot interleave with it.
        synchronized (DecodeState.lock) {
            char[] cArr = new char[i];
            DecodeState.index = 0;
            while (true) {
                if (!(DecodeState.index < i)) {
                    break;
                }
                // Character k is keyChars[k + i2] XOR (k * key) XOR c, truncated to 16 bits; i2 is
                // the start offset into the table, so the table must hold at least i + i2
                // characters.
                cArr[DecodeState.index] = (char) ((keyChars[DecodeState.index + i2] ^ (DecodeState.index * key)) ^ c);
                DecodeState.index++;
            }
            return new String(cArr);
        }
    }
}
