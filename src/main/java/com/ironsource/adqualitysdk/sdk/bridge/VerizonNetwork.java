/*
 * Describes the Verizon ads SDK to the adapter layer through AdapterInfo: its platform name, SDK
 * class (VASAds), credential key pair and key name, plus a factory for a VerizonAdapter bound to
 * an AdListener. Every string it returns is decoded by decryptString and interned. The static
 * count and length fields are stepped modulo 128 between calls. Their parity picks the key in
 * getPlatformName and getKeyName, so those results depend on which calls came before.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;

import com.verizon.ads.VASAds;

public final class VerizonNetwork implements AdapterInfo {

    private static long seed;
    private static int count;
    private static int length;

    static {
        seed = 4928279369045362174L;
        count = 1;
        length = 0;
    }

    @Override
    public final String getPlatformName() {
        length = (count + 37) % 128;
        // length was just set from count, so its parity chooses between two keys derived from
        // ViewConfiguration.getPressedStateDuration.
        String result = decryptString("", length % 2 != 0 ? ViewConfiguration.getPressedStateDuration() % 61 : ViewConfiguration.getPressedStateDuration() >> 16).intern();
        length = (count + 81) % 128;
        // never taken: the counters keep fixed parities
        if (length % 2 != 0) {
            int unused = 95 / 0;
        }
        return result;
    }

    @Override
    public final Class getSdkClass() {
        length = (count + 33) % 128;
        Class<VASAds> sdk = VASAds.class;
        count = (length + 117) % 128;
        // never taken: the counters keep fixed parities
        if (count % 2 == 0) {
            ((VerizonNetwork) null).superHashCode();
        }
        return sdk;
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        // The two decoded strings form the credential pair in order. Both keys come from platform
        // calls with constant arguments.
        AdapterConfig.AdapterCredentials credentials = new AdapterConfig.AdapterCredentials(decryptString("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), decryptString("", AndroidCharacter.getMirror('0') - 48).intern());
        length = (count + 69) % 128;
        // never taken: the counters keep fixed parities
        if (length % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
        return credentials;
    }

    @Override
    public final AdapterInstance createAdapter(AdListener adListener) {
        // Each call builds a new VerizonAdapter, so the caller owns the returned instance.
        VerizonAdapter instance = new VerizonAdapter(decryptString("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern(), adListener);
        count = (length + 115) % 128;
        return instance;
    }

    @Override
    public final String getKeyName() {
        count = (length + 115) % 128;
        // count is derived from length here, so the chosen key follows the parity left behind by
        // earlier calls.
        String name = decryptString("", count % 2 != 0 ? ViewConfiguration.getKeyRepeatDelay() >> 16 : ViewConfiguration.getKeyRepeatDelay() - 83).intern();
        return name;
    }

    // decodes an obfuscated string constant
    private static String decryptString(String encrypted, int key) {
        char[] chars = encrypted != null ? encrypted.toCharArray() : null;
        String decrypted;
        // CharShuffler.count and CharShuffler.index are static loop state guarded by LOCK. shuffle
        // first transforms the input using seed and key.
        synchronized (CharShuffler.LOCK) {
            char[] buffer = CharShuffler.shuffle(seed, chars, key);
            CharShuffler.count = 4;
            // The first four chars act as a fixed rolling key, since the loop starts at 4 and
            // never rewrites them. Char i is XORed with char i % 4 and with (i - 4) * seed. Only
            // chars from index 4 on are returned, so a four-char buffer gives an empty string.
            while (CharShuffler.count < buffer.length) {
                CharShuffler.index = CharShuffler.count - 4;
                buffer[CharShuffler.count] = (char)(buffer[CharShuffler.count] ^ buffer[CharShuffler.count % 4] ^ CharShuffler.index * seed);
                CharShuffler.count++;
            }
            decrypted = new String(buffer, 4, buffer.length - 4);
        }
        return decrypted;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
