/*
 * Describes the Tapjoy SDK to the adapter layer through AdapterInfo: its platform name, SDK class,
 * credential key pair and key name, plus a factory for a TapjoyAdapter bound to an AdListener.
 * Every string it returns comes from decryptString and is interned. The static count and length
 * fields are stepped modulo 128 between calls. They affect a result only in getKeyName, where
 * their parity picks the key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import com.tapjoy.Tapjoy;

public final class TapjoyNetwork implements AdapterInfo {

    private static long seed;
    private static int count;
    private static int length;

    static {
        seed = -7097311062013888684L;
        count = 1;
        length = 0;
    }

    @Override
    public final String getPlatformName() {
        count = (length + 125) % 128;
        String result = decryptString("", 55763 - TextUtils.getCapsMode("", 0, 0)).intern();
        length = (count + 45) % 128;
        // never taken: the counters keep fixed parities
        if (length % 2 != 0) {
            int unused = 39 / 0;
        }
        return result;
    }

    @Override
    public final Class getSdkClass() {
        count = (length + 85) % 128;
        Class<Tapjoy> sdk = Tapjoy.class;
        // never taken: the counters keep fixed parities
        if (count % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
        length = (count + 23) % 128;
        return sdk;
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        // The two decoded strings form the credential pair in this order. Each key is a constant
        // plus a TextUtils call on an empty string, so it does not change between calls.
        AdapterConfig.AdapterCredentials credentials = new AdapterConfig.AdapterCredentials(decryptString("", TextUtils.getOffsetBefore("", 0) + 36241).intern(), decryptString("", TextUtils.lastIndexOf("", '0') + 28860).intern());
        length = (count + 95) % 128;
        // never taken: the counters keep fixed parities
        if (length % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
        return credentials;
    }

    @Override
    public final AdapterInstance createAdapter(AdListener adListener) {
        // Each call builds a new TapjoyAdapter, so the caller owns the returned instance.
        TapjoyAdapter instance = new TapjoyAdapter(decryptString("", 20639 - TextUtils.getOffsetBefore("", 0)).intern(), adListener);
        length = (count + 15) % 128;
        return instance;
    }

    @Override
    public final String getKeyName() {
        length = (count + 11) % 128;
        // The key depends on the parity of length, which every counter update shifts, so the
        // returned name depends on which calls on this class came before.
        String name = decryptString("", length % 2 != 0 ? 5883 >> TextUtils.lastIndexOf("", '\u001d', 0) : 20638 - TextUtils.lastIndexOf("", '0', 0)).intern();
        return name;
    }

    // decodes an obfuscated string constant
    private static String decryptString(String encrypted, int key) {
        char[] chars = encrypted != null ? encrypted.toCharArray() : null;
        String decrypted;
        // SharedState.index and SharedState.length are static loop state, hence the lock. Each
        // output char is the input char XOR position*key XOR seed, cut to 16 bits, so position 0
        // is just input XOR seed. A null input throws NullPointerException at chars.length.
        synchronized (SharedState.lock) {
            SharedState.index = key;
            char[] buffer = new char[chars.length];
            SharedState.length = 0;
            while (SharedState.length < chars.length) {
                buffer[SharedState.length] = (char)(chars[SharedState.length] ^ SharedState.length * SharedState.index ^ seed);
                SharedState.length++;
            }
            decrypted = new String(buffer);
        }
        return decrypted;
    }

}
