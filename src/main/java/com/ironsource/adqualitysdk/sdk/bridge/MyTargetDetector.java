/*
 * Describes the myTarget SDK integration: a platform name, the MyTargetManager class, a
 * credentials pair, a key name, and a MyTargetAdapter bound to the caller's AdListener. Each
 * string comes from decode, which maps input codes through a static char table and subtracts
 * shift. Static flags choose which input decode reads, and the counters stateA and stateB, kept
 * below 128, pick by parity which table offset some methods pass.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.my.target.common.MyTargetManager;

public final class MyTargetDetector implements AdapterInfo {
    /**
     * Subtracted from every looked-up table char; the char cast wraps a negative difference modulo
     * 65536.
     */
    private static int shift = 126;
    private static boolean enabledFlag = true;
    /**
     * Checked first in decode, so while it is true the bytes from str2 are read and both str and
     * iArr are ignored.
     */
    private static boolean reverseFlag = true;
    private static int stateA;
    private static int stateB = 1;
    private static char[] encodedChars = {};

    @Override
    public final String getPlatformName() {
        // With stateB at 1, i is 28 and even, so the offset becomes the TextUtils result plus 127.
        int i = stateB + 27;
        stateA = i % 128;
        return decode((i % 2 != 0 ? 0 : 1) != 1 ? 102 % TextUtils.indexOf("", "", 0) : TextUtils.indexOf("", "", 0) + 127, null, null, "").intern();
    }

    @Override
    public final Class getSdkClass() {
        int i = stateB + 41;
        stateA = i % 128;
        Class cls;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            cls = MyTargetManager.class;
            try {
                int i2 = 73 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            cls = MyTargetManager.class;
        }
        return cls;
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        AdapterConfig.AdapterCredentials adapterCredentials = new AdapterConfig.AdapterCredentials(decode(TextUtils.lastIndexOf("", '0', 0, 0) + 128, null, null, "").intern(), decode(127 - TextUtils.indexOf("", "", 0), null, null, "").intern());
        int i = stateA + 63;
        stateB = i % 128;
        int i2 = i % 2;
        return adapterCredentials;
    }

    @Override
    public final AdapterInstance createAdapter(AdListener adListener) {
        // KeyEvent.normalizeMetaState(0) returns 0, so the adapter name is decoded at table offset
        // 127.
        MyTargetAdapter myTargetAdapter = new MyTargetAdapter(decode(127 - KeyEvent.normalizeMetaState(0), null, null, "").intern(), adListener);
        int i = stateB + 79;
        stateA = i % 128;
        int i2 = i % 2;
        return myTargetAdapter;
    }

    @Override
    public final String getKeyName() {
        // With stateA at 0, i is 11 and odd, so the offset is 127 for any fading edge length below
        // 65536.
        int i = stateA + 11;
        stateB = i % 128;
        return decode((i % 2 == 0 ? 47 : 14) != 14 ? (ViewConfiguration.getFadingEdgeLength() + 92) * 89 : 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, null, "").intern();
    }

    // Maps the input indices, read back to front and offset by i, through the character table.
    private static String decode(int i, int[] iArr, String str, String str2) {
        try {
            String str3;
            byte[] bArr = null;
            char[] toCharArray = str != null ? str.toCharArray() : null;
            if (str2 != null) {
                bArr = str2.getBytes("");
            }
            // SharedLocks.lockCountA and lockCountB act as shared loop registers, so holding the
            // lock keeps concurrent decodes apart.
            synchronized (SharedLocks.lock) {
                char[] table = encodedChars;
                int i2 = shift;
                if (reverseFlag) {
                    SharedLocks.lockCountB = bArr.length;
                    char[] cArr = new char[SharedLocks.lockCountB];
                    SharedLocks.lockCountA = 0;
                    while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                        // The byte mode adds i to each code, while the char and int modes subtract
                        // it. For example, with bytes [3, 5], i 127 and shift 126, the output
                        // chars are table[132] - 126 and then table[130] - 126.
                        cArr[SharedLocks.lockCountA] = (char) (table[bArr[(SharedLocks.lockCountB - 1) - SharedLocks.lockCountA] + i] - i2);
                        SharedLocks.lockCountA++;
                    }
                    str3 = new String(cArr);
                } else {
                    char[] cArr2;
                    if (enabledFlag) {
                        SharedLocks.lockCountB = toCharArray.length;
                        cArr2 = new char[SharedLocks.lockCountB];
                        SharedLocks.lockCountA = 0;
                        while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                            cArr2[SharedLocks.lockCountA] = (char) (table[toCharArray[(SharedLocks.lockCountB - 1) - SharedLocks.lockCountA] - i] - i2);
                            SharedLocks.lockCountA++;
                        }
                        str3 = new String(cArr2);
                    } else {
                        SharedLocks.lockCountB = iArr.length;
                        cArr2 = new char[SharedLocks.lockCountB];
                        SharedLocks.lockCountA = 0;
                        while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                            cArr2[SharedLocks.lockCountA] = (char) (table[iArr[(SharedLocks.lockCountB - 1) - SharedLocks.lockCountA] - i] - i2);
                            SharedLocks.lockCountA++;
                        }
                        str3 = new String(cArr2);
                    }
                }
            }
            return str3;
        } catch (Throwable th) {
            // Routes checked exceptions, such as the UnsupportedEncodingException that getBytes
            // can throw, out through sneakyThrow, so decode needs no throws clause.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast makes no runtime check and the original throwable
        // propagates unchanged. The return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
