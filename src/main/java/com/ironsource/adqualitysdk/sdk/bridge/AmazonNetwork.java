/*
 * Describes the Amazon network to the bridge by naming DTBAdRequest as its SDK class and building
 * an AmazonAdapter for a listener. It also supplies a platform name, a key name and a pair of
 * config names, each made by decryptString from constant arguments. The counters indexB and indexC
 * are static, so all calls advance the same pair. Their parity only picks branches, and it reaches
 * a returned string only through the mask in getPlatformName. decryptString holds CryptoState.lock
 * for the whole decode because it steps CryptoState's shared index and scratch fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.device.ads.DTBAdRequest;

public final class AmazonNetwork implements AdapterInfo {
    /**
     * Each method sets one counter to the other plus a constant, modulo 128, so both stay in
     * 0..127.
     */
    private static int indexB;
    private static int indexC = 1;
    private static char xorChar;
    private static int indexA;
    private static long seedKey;

    static {
        indexA = 0;
        xorChar = 0;
        seedKey = 7017702599470268397L;
    }

    @Override
    public final String getPlatformName() {
        // The parity of step picks the mask: an even step gives Color.argb(0,0,0,0), which is 0.
        // An odd step gives Color.argb(1,0,0,1), which packs to 0x01000001, and its low 16 bits
        // give char 1.
        int step = indexC + 85;
        indexB = step % 128;
        int packedPositionGroup;
        int argb;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            argb = Color.argb(0, 0, 0, 0);
        } else {
            packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            argb = Color.argb(1, 0, 0, 1);
        }
        return decryptString(packedPositionGroup, "", "", "", (char) argb).intern();
    }

    @Override
    public final Class getSdkClass() {
        int step = indexB + 75;
        indexC = step % 128;
        int parity = step % 2;
        Class<DTBAdRequest> cls = DTBAdRequest.class;
        int nextStep = indexB + 75;
        indexC = nextStep % 128;
        if ((nextStep % 2 == 0 ? 2 : 37) != 2) {
            return cls;
        }
        try {
            int quotient = 40 / 0;
            return cls;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        AdapterConfig.AdapterCredentials adapterCredentials = new AdapterConfig.AdapterCredentials(decryptString(KeyEvent.getDeadChar(0, 0), "", "", "", (char) View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), decryptString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 771433920, "", "", "", (char) (Color.green(0) + 58742)).intern());
        int step = indexC + 35;
        indexB = step % 128;
        int parity = step % 2;
        return adapterCredentials;
    }

    @Override
    public final AdapterInstance createAdapter(AdListener host) {
        // The adapter's name is decoded again on every call, and the listener is handed through
        // unchanged.
        AmazonAdapter adapter = new AmazonAdapter(decryptString((ViewConfiguration.getPressedStateDuration() >> 16) + 245506614, "", "", "", (char) View.MeasureSpec.getMode(0)).intern(), host);
        int step = indexC + 27;
        indexB = step % 128;
        int parity = step % 2;
        return adapter;
    }

    @Override
    public final String getKeyName() {
        int step = indexC + 97;
        indexB = step % 128;
        int parity = step % 2;
        String str2 = decryptString(245506614 - (ViewConfiguration.getWindowTouchSlop() >> 8), "", "", "", (char) Color.red(0)).intern();
        int nextStep = indexC + 99;
        indexB = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
                return str2;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str2;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(int offset, String seedText, String cipherText, String stateText, char mask) {
        // The state and seed texts need at least four chars, since the loop indexes positions 0 to
        // 3, and a null text gives a null array that the clone below cannot take.
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] cipherChars = cipherText != null ? cipherText.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;

        int length;
        synchronized (CryptoState.lock) {
            char[] internalState = stateChars.clone();
            char[] prevMod = seedChars.clone();

            // The mask changes only the first state word and the offset only the third seed word,
            // so these two arguments set where the keystream starts.
            internalState[0] = (char) (mask ^ internalState[0]);
            char offsetChar = (char) offset;
            prevMod[2] = (char) (prevMod[2] + offsetChar);

            length = cipherChars.length;

            char[] result = new char[length];
            for (CryptoState.index = 0; CryptoState.index < length; CryptoState.index++) {
                int nextIndex = (CryptoState.index + 2) % 4;
                int lastIndex = (CryptoState.index + 3) % 4;
                int multiplier = 32718;
                int stateIndex = CryptoState.index % 4;
                // At index 0, stateIndex is 0, nextIndex is 2 and lastIndex is 3. So scratch =
                // (state[0]*32718 + seed[2]) % 65535, seed[3] gets (state[3]*32718 + seed[2]) /
                // 65535, and state[3] becomes scratch.
                CryptoState.scratch = (char) ((internalState[stateIndex] * multiplier + prevMod[nextIndex]) % 65535);
                prevMod[lastIndex] = (char) ((internalState[lastIndex] * multiplier + prevMod[nextIndex]) / 65535);
                internalState[lastIndex] = CryptoState.scratch;
                // After the char cast only the low 16 bits of seedKey count; indexA and xorChar
                // are private and set only to 0, so they leave the value unchanged.
                result[CryptoState.index] = (char) (internalState[lastIndex] ^ cipherChars[CryptoState.index] ^ seedKey ^ indexA ^ xorChar);
            }

            return new String(result);
        }
    }
}
