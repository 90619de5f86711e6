/*
 * Builds a one-entry JSON object that holds the given string and hands it to the config's report
 * method under a decoded event name. If building the object throws, nothing is reported; the
 * exception is logged with a decoded tag and message instead. A private decoder, serialised on a
 * shared lock, produces every key, name and log string at call time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Creates and reports the created Json to the given {@code AdConfig}.
 */
public final class JsonReporter {

    /**
     * Static values mixed into every output character of decrypt; only the low 16 bits of the
     * combined XOR reach the result.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar = '\uf594';
    private static int flowState;
    private static int flowSeed = 1;

    /**
     * The method which creates a Json and reports to the {@code AdConfig}.
     * @param obj the value to put into the reported {@code Json}
     * @param config the {@code AdConfig} instance which reports to
     */
    public static void reportJson(String obj, AdConfig config) {
        // The payload has a single entry whose key is decoded at call time and whose value is obj.
        JSONObject json = new JSONObject();
        try {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            json.put(decrypt((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1, "",
                    "", "", (char) (15586 - Color.green(0))).intern(),
                    obj);
            // Reached only if put succeeded. Report receives the decoded event name and the
            // populated object.
            config.report(decrypt(ExpandableListView.getPackedPositionGroup(0L) - 1743026981, "",
                    "", "",
                    (char) KeyEvent.normalizeMetaState(0)).intern(),
                    json);
        } catch (JSONException e) {
            // On JSONException nothing is reported; the error is logged and the method returns
            // early.
            float complexToFloat = TypedValue.complexToFloat(0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            String tag = decrypt(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1, "",
                    "",
                    "",
                    (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Logger.log(tag,
                    decrypt((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 1031459253,
                            "",
                            "",
                            "", (char) (35019 - Color.argb(0, 0, 0, 0))).intern(), e);
            return;
        }
        int next = flowState + 3;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((JsonReporter) null).superHashCode();
        }
    }


    /**
     * Decodes text with a four-slot key state and a four-slot seed state. Size is folded into the
     * first key slot and offset is added to the third seed slot, so keyText and seedText must have
     * at least four characters.
     */
    private static String decrypt(int offset, String seedText, String text, String keyText, char size) {
        final char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        final char[] data0a = text != null ? text.toCharArray() : null;
        final char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        // The shared lock keeps the static loop index and scratch value in CryptoState from being
        // interleaved by concurrent calls.
        synchronized (CryptoState.lock) {
            // Working copies, because both state arrays are rewritten at every step.
            final char[] data0 = keyChars.clone();
            final char[] seed = seedChars.clone();
            data0[0] = (char) (size ^ data0[0]);
            seed[2] += (char) offset;
            final int length = data0a.length;
            final char[] out = new char[length];
            CryptoState.index = 0;
            while (CryptoState.index < length) {
                // The slots rotate modulo 4. At index 0, seed slot 2 feeds the step, and key slot
                // 3 and seed slot 3 are rewritten.
                final int i0 = (CryptoState.index + 2) % 4;
                final int i1 = (CryptoState.index + 3) % 4;
                // New key value: key slot times 32718 plus a seed slot, modulo 65535. The matching
                // quotient becomes the next seed value.
                CryptoState.scratch = (char) ((data0[CryptoState.index % 4] * 32718 + seed[i0]) % 65535);
                seed[i1] = (char) ((data0[i1] * 32718 + seed[i0]) / 65535);
                data0[i1] = CryptoState.scratch;
                // The output character is the fresh key value XORed with the input character and
                // the three static keys.
                out[CryptoState.index] = (char) ((int) (data0[i1] ^ data0a[CryptoState.index] ^ keyLong ^ keyInt ^ keyChar));
                CryptoState.index++;
            }
            return new String(out);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
