/*
 * Builds a JSON report about the device and host app. collectInfo writes fields into the object
 * returned by JsonUtils.copyJson rather than into the caller's object. It always adds the stored
 * AdItem's title, and only when activeAd is true does it add the item's URL and enabled flag, the
 * time-zone offset, model, manufacturer, platform, SDK and package details and appKilled, then
 * passes the same object to helper classes that add locale, battery, display, memory, orientation
 * and network fields. Every key comes from one of two private string decoders that read static
 * character tables under a lock. Any Throwable is rethrown unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.json.JSONObject;

public class DeviceInfoCollector {

    /**
     * Counters updated in collectInfo and getDeviceState; the modulo keeps both within 0..127.
     */
    private static int decodeIndex = 0;
    private static int decodeSeed = 1;
    private static char[] charTableAlt = {};
    private static char[] charTable = {};
    /**
     * Row width of the character grid that decodeString indexes as row times width plus column.
     */
    private static char charOffset = (char) 5;
    /**
     * Source of the title, URL and enabled values; getDeviceState returns this same instance.
     */
    private AdItem deviceState;
    private Context context;

    public DeviceInfoCollector(Context context, AdItem deviceState) {
        this.context = context;
        this.deviceState = deviceState;
        // The ContextHolder instance is not kept, so any effect comes from its constructor alone.
        new ContextHolder(context);
    }

    /**
     * appKilled is written only when activeAd is true, and snapshot only reaches addBatteryInfo.
     */
    public JSONObject collectInfo(JSONObject json, boolean appKilled, boolean activeAd, boolean snapshot) {
        try {
            decodeSeed = (decodeIndex + 95) % 128;
            // A null argument becomes an empty object so the copy step always has a source.
            if (json == null) {
                json = new JSONObject();
                decodeSeed = (decodeIndex + 27) % 128;
            }
            JSONObject userJson = JsonUtils.copyJson(json);

            // getTrimmedLength("") is 0 and lastIndexOf on an empty string is -1, so the decoder
            // gets offset 7 and length 6; this title field is the one added when activeAd is
            // false.
            userJson.put(decodeString((byte) (7 - TextUtils.getTrimmedLength("")), 7 + TextUtils.lastIndexOf("", '0', 0), "").intern(), deviceState.getTitle());
            if (activeAd) {
                userJson.put(decodeStringAlt(true, "", new int[]{}).intern(), deviceState.getUrl());
                userJson.put(decodeStringAlt(false, "", new int[]{}).intern(), deviceState.isEnabled());
                // getRawOffset is in milliseconds and ignores daylight saving; dividing by
                // 3600000d gives hours as a double, for example 19800000 ms gives 5.5.
                userJson.put(decodeString((byte) (40 - TextUtils.indexOf("", '0', 0, 0)), 2 + Color.alpha(0), "").intern(), Calendar.getInstance().getTimeZone().getRawOffset() / 3600000d);
                userJson.put(decodeString((byte) (49 - TextUtils.indexOf("", '0')), 4 - MotionEvent.axisFromString(""), "").intern(), decodeString((byte) (59 + Color.blue(0)), 6 + Gravity.getAbsoluteGravity(0, 0), "").intern());
                userJson.put(decodeStringAlt(true, "", new int[]{}).intern(), PlatformInfoUtils.getPlatform());
                userJson.put(decodeString((byte) (105 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), 5 + View.getDefaultSize(0, 0), "").intern(), ResourceUtils.getStoredValue(context));
                userJson.put(decodeStringAlt(true, "", new int[]{}).intern(), Build.MODEL);
                userJson.put(decodeStringAlt(false, "", new int[]{}).intern(), Build.MANUFACTURER);
                String key = decodeStringAlt(false, "", new int[]{}).intern();
                byte offset = (byte) (110 - TextUtils.indexOf("", '0', 0, 0));
                float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                // complexToFraction(0, 0, 0) yields 0, so the sign term is 0 and the decoded value
                // has length 7.
                userJson.put(key, decodeString(offset, 7 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1), "").intern());
                float fraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                userJson.put(decodeString((byte) (36 - (fraction1 > 0.0f ? 1 : fraction1 == 0.0f ? 0 : -1)), 2 - ExpandableListView.getPackedPositionChild(0L), "").intern(), SystemInfoUtils.getSdkVersion());
                // The shifts add 0 whenever the thread id is below 4194304 and the touch slop is
                // below 256.
                userJson.put(decodeString((byte) (115 + (android.os.Process.myTid() >> 22)), 2 - (ViewConfiguration.getTouchSlop() >> 8), "").intern(), SystemInfoUtils.getPackageName(context));
                // The helpers write into userJson in place; because put replaces an existing key,
                // a later helper overrides an earlier one on a shared key.
                PlatformInfoUtils.addPlatformInfo(context, userJson);
                SystemInfoUtils.addLocaleInfo(context, userJson);
                SystemInfoUtils.addBatteryInfo(context, userJson, snapshot);
                SystemInfoUtils.addDisplayInfo(userJson);
                SystemInfoUtils.addTimeZone(userJson);
                float complexFloat = TypedValue.complexToFloat(0);
                userJson.put(decodeString((byte) (80 + (complexFloat > 0.0f ? 1 : complexFloat == 0.0f ? 0 : -1)), 4 + Color.blue(0), "").intern(), appKilled);
                SystemInfoUtils.addMemoryInfo(context, userJson);
                SystemInfoUtils.addOrientation(context, userJson);
                SystemInfoUtils.addNetworkInfo(userJson);
            }
            return userJson;
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself, so this outer throw is never reached; it only lets
            // the method end without a return.
            throw sneakyThrow(thrown);
        }
    }

    public final AdItem getDeviceState() {
        decodeIndex = (decodeSeed + 27) % 128;
        AdItem state = deviceState;
        decodeIndex = (decodeSeed + 5) % 128;
        return state;
    }

    /**
     * Decodes pairs of input characters using a grid of charOffset columns over charTable. A pair
     * of equal characters is shifted down by offset. Otherwise each character splits into row c /
     * step and column c % step. In the same column, both rows move back one with wrap. In the same
     * row, both columns move back one. Otherwise the columns are swapped. Example with step 5 and
     * chars 7 and 9: rows 1 and 1, columns 2 and 4, same row, so columns become 1 and 3 and the
     * output is table[6], table[8].
     */
    private static String decodeString(byte offset, int length, String str) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        // The loop variables live in shared DecodeState fields, so concurrent callers must hold
        // this lock.
        synchronized (DecodeState.lock) {
            char[] table = charTable;
            char step = charOffset;
            char[] out = new char[length];

            // For an odd length, for example 7, out[6] becomes chars[6] minus offset, and the loop
            // then handles pairs 0 to 5.
            if (length % 2 != 0) {
                out[--length] = (char) (chars[length] - offset);
            }

            if (length > 1) {
                for (DecodeState.indexD = 0; DecodeState.indexD < length; DecodeState.indexD += 2) {
                    DecodeState.charBuf = chars[DecodeState.indexD];
                    DecodeState.charTemp = chars[DecodeState.indexD + 1];

                    if (DecodeState.charBuf == DecodeState.charTemp) {
                        out[DecodeState.indexD] = (char) (DecodeState.charBuf - offset);
                        out[DecodeState.indexD + 1] = (char) (DecodeState.charTemp - offset);
                    } else {
                        DecodeState.indexC = DecodeState.charBuf / step;
                        DecodeState.indexB = DecodeState.charBuf % step;
                        DecodeState.tempA = DecodeState.charTemp / step;
                        DecodeState.indexA = DecodeState.charTemp % step;

                        if (DecodeState.indexB == DecodeState.indexA) {
                            DecodeState.indexC = (DecodeState.indexC + step - 1) % step;
                            DecodeState.tempA = (DecodeState.tempA + step - 1) % step;
                            out[DecodeState.indexD] = table[DecodeState.indexC * step + DecodeState.indexB];
                            out[DecodeState.indexD + 1] = table[DecodeState.tempA * step + DecodeState.indexA];
                        } else if (DecodeState.indexC == DecodeState.tempA) {
                            DecodeState.indexB = (DecodeState.indexB + step - 1) % step;
                            DecodeState.indexA = (DecodeState.indexA + step - 1) % step;
                            out[DecodeState.indexD] = table[DecodeState.indexC * step + DecodeState.indexB];
                            out[DecodeState.indexD + 1] = table[DecodeState.tempA * step + DecodeState.indexA];
                        } else {
                            out[DecodeState.indexD] = table[DecodeState.indexC * step + DecodeState.indexA];
                            out[DecodeState.indexD + 1] = table[DecodeState.tempA * step + DecodeState.indexB];
                        }
                    }
                }
            }
            result = new String(out);
        }
        return result;
    }

    /**
     * params holds start, length, subtrahend and rotation. A slice of charTableAlt is copied,
     * optionally rebuilt from bytes, rotated, optionally reversed, then lowered by the subtrahend.
     */
    private static String decodeStringAlt(boolean reverse, String str, int[] params) throws UnsupportedEncodingException {
        byte[] bytes = (byte[]) (str != null ? str.getBytes("") : str);
        String result;
        synchronized (ArrayState.lock) {
            int start = params[0];
            int len = params[1];
            int sub = params[2];
            int mid = params[3];
            char[] table = charTableAlt;
            char[] chars = new char[len];

            System.arraycopy(table, start, chars, 0, len);
            if (bytes != null) {
                char[] tmp = new char[len];
                char prev = 0;
                for (ArrayState.index = 0; ArrayState.index < len; ArrayState.index++) {
                    if (bytes[ArrayState.index] == 1) {
                        // Each output is twice the table char, plus 1 where the byte is 1, minus
                        // the previous output. For example, 50 with byte 1 and previous 0 gives
                        // 101; then 60 with byte 0 gives 120 - 101 = 19.
                        tmp[ArrayState.index] = (char) ((chars[ArrayState.index] << 1) + 1 - prev);
                    } else {
                        tmp[ArrayState.index] = (char) ((chars[ArrayState.index] << 1) - prev);
                    }
                    prev = tmp[ArrayState.index];
                }
                chars = tmp;
            }
            if (mid > 0) {
                char[] tmp = new char[len];
                System.arraycopy(chars, 0, tmp, 0, len);
                // Rotates left by mid: with len 5 and mid 2, abcde becomes cdeab.
                System.arraycopy(tmp, 0, chars, len - mid, mid);
                System.arraycopy(tmp, mid, chars, 0, len - mid);
            }
            if (reverse) {
                char[] tmp = new char[len];
                for (ArrayState.index = 0; ArrayState.index < len; ArrayState.index++) {
                    tmp[ArrayState.index] = chars[len - ArrayState.index - 1];
                }
                chars = tmp;
            }
            if (sub > 0) {
                for (ArrayState.index = 0; ArrayState.index < len; ArrayState.index++) {
                    chars[ArrayState.index] = (char) (chars[ArrayState.index] - params[2]);
                }
            }
            result = new String(chars);
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions propagate unwrapped without a throws
        // clause.
        throw (T) thrown;
    }
}
