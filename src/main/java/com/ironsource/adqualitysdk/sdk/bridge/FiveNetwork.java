/*
 * Describes one ad network through AdapterInfo. getSdkClass names FiveAd, and createAdapter wraps
 * a listener in a FiveAdapter. The platform name, key name, adapter name and credential pair all
 * come from decryptString. Every method also advances the shared static counters indexA and
 * indexB, each new value taken modulo 128 from the other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.five_corp.ad.FiveAd;

public final class FiveNetwork implements AdapterInfo {
    /**
     * Set by the static block and mixed into every character that decryptString produces.
     */
    private static long seedKey;
    /**
     * Static, so all instances and all calls share these two counters.
     */
    private static int indexA;
    private static int indexB;

    static {
        indexA = 0;
        indexB = 1;
        seedKey = -6990520326096060376L;
    }

    @Override
    public final String getPlatformName() {
        int step = indexA + 59;
        indexB = step % 128;
        int parity = step % 2;
        String str = decryptString("", Color.red(0)).intern();
        int nextStep = indexB + 29;
        indexA = nextStep % 128;
        int nextParity = nextStep % 2;
        return str;
    }

    @Override
    public final Class getSdkClass() {
        int step = indexA + 67;
        indexB = step % 128;
        Class<FiveAd> cls;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            cls = FiveAd.class;
        } else {
            cls = FiveAd.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return cls;
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        AdapterConfig.AdapterCredentials adapterCredentials;
        // Both halves of the credential pair are decoded on every call; nothing is cached.
        adapterCredentials = new AdapterConfig.AdapterCredentials(decryptString("", Color.argb(0, 0, 0, 0)).intern(), decryptString("", AndroidCharacter.getMirror('0') - 48).intern());
        int step = indexB + 109;
        indexA = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            try {
                int quotient = 48 / 0;
                return adapterCredentials;
            } catch (Throwable e) {
                throw e;
            }
        }
        return adapterCredentials;
    }

    @Override
    public final AdapterInstance createAdapter(AdListener adListener) {
        FiveAdapter fiveListener;
        // The adapter's name is decoded afresh for each adapter created.
        fiveListener = new FiveAdapter(decryptString("", -1 - TextUtils.lastIndexOf("", '0', 0)).intern(), adListener);
        int step = indexB + 107;
        indexA = step % 128;
        int parity = step % 2;
        return fiveListener;
    }

    @Override
    public final String getKeyName() {
        int step = indexA + 19;
        indexB = step % 128;
        int parity = step % 2;
        String str = decryptString("", ViewConfiguration.getJumpTapTimeout() >> 16).intern();
        int nextStep = indexB + 9;
        indexA = nextStep % 128;
        int nextParity = nextStep % 2;
        return str;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String str, int offset) {
        // A null str passes a null array on to CharShuffler.shuffle.
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (CharShuffler.LOCK) {
            // The shuffled array must hold at least four characters, because the first four act as
            // a key and are cut from the result.
            char[] shuffledChars = CharShuffler.shuffle(seedKey, chars, offset);
            CharShuffler.count = 4;
            for (; CharShuffler.count < shuffledChars.length; CharShuffler.count++) {
                CharShuffler.index = CharShuffler.count - 4;
                // Example: position 6 is XORed with position 2 (6 % 4) and with 2 * seedKey, cut
                // to a char; the four key characters themselves are never changed.
                shuffledChars[CharShuffler.count] = (char) (shuffledChars[CharShuffler.count] ^ shuffledChars[CharShuffler.count % 4] ^ CharShuffler.index * seedKey);
            }
            // Returns everything after the four key characters.
            return new String(shuffledChars, 4, shuffledChars.length - 4);
        }
    }
}
