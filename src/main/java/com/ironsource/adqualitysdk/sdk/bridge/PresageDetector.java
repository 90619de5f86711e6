package com.ironsource.adqualitysdk.sdk.bridge;

import io.presage.Presage;

public final class PresageDetector implements AdapterInfo {
    private static int stateA;
    private static int stateB = 1;
    private static char[] encodedChars = {};

    @Override
    public final String getPlatformName() {
        int i = stateB + 113;
        stateA = i % 128;
        return ((i % 2 != 0 ? 38 : 80) != 38
                ? decode(true, "", new int[0])
                : decode(false, "", new int[0])).intern();
    }

    @Override
    public final Class getSdkClass() {
        int i = stateB + 105;
        stateA = i % 128;
        int i2 = i % 2;
        Class cls = Presage.class;
        int i3 = stateA + 101;
        stateB = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) != 1) {
            return cls;
        }
        try {
            int length = ((Object[]) null).length;
            return cls;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        AdapterConfig.AdapterCredentials adapterCredentials = new AdapterConfig.AdapterCredentials(decode(false, "", new int[0]).intern(), decode(false, "", new int[0]).intern());
        int i = stateA + 65;
        stateB = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            return adapterCredentials;
        }
        try {
            int length = ((Object[]) null).length;
            return adapterCredentials;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final AdapterInstance createAdapter(AdListener adListener) {
        PresageAdapter presageAdapter = new PresageAdapter(decode(true, null, new int[0]).intern(), adListener);
        int i = stateA + 27;
        stateB = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            try {
                ((PresageDetector) null).superHashCode();
                return presageAdapter;
            } catch (Throwable th) {
                throw th;
            }
        }
        return presageAdapter;
    }

    @Override
    public final String getKeyName() {
        int i = stateB + 27;
        stateA = i % 128;
        int i2 = i % 2;
        String intern = decode(true, null, new int[0]).intern();
        int i3 = stateA + 59;
        stateB = i3 % 128;
        if ((i3 % 2 == 0 ? 58 : 84) != 84) {
            try {
                int i4 = 75 / 0;
                return intern;
            } catch (Throwable th) {
                throw th;
            }
        }
        return intern;
    }

    // Copies a slice of the character table, then applies bit unfolding, rotation, reversal and shift.
    private static String decode(boolean z, String str, int[] iArr) {
        try {
            String str2;
            byte[] bArr = null;
            if (str != null) {
                bArr = str.getBytes("");
            }
            synchronized (ArrayState.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = new char[i2];
                System.arraycopy(encodedChars, i, cArr, 0, i2);
                char[] cArr2;
                if (bArr != null) {
                    cArr2 = new char[i2];
                    char c = '\u0000';
                    for (ArrayState.index = 0; ArrayState.index < i2; ArrayState.index++) {
                        if (bArr[ArrayState.index] == (char) 1) {
                            cArr2[ArrayState.index] = (char) (((cArr[ArrayState.index] << 1) + 1) - c);
                        } else {
                            cArr2[ArrayState.index] = (char) ((cArr[ArrayState.index] << 1) - c);
                        }
                        c = cArr2[ArrayState.index];
                    }
                    cArr = cArr2;
                }
                if (i4 > 0) {
                    cArr2 = new char[i2];
                    System.arraycopy(cArr, 0, cArr2, 0, i2);
                    System.arraycopy(cArr2, 0, cArr, i2 - i4, i4);
                    System.arraycopy(cArr2, i4, cArr, 0, i2 - i4);
                }
                if (z) {
                    cArr2 = new char[i2];
                    for (ArrayState.index = 0; ArrayState.index < i2; ArrayState.index++) {
                        cArr2[ArrayState.index] = cArr[(i2 - ArrayState.index) - 1];
                    }
                    cArr = cArr2;
                }
                if (i3 > 0) {
                    for (ArrayState.index = 0; ArrayState.index < i2; ArrayState.index++) {
                        cArr[ArrayState.index] = (char) (cArr[ArrayState.index] - iArr[2]);
                    }
                }
                str2 = new String(cArr);
            }
            return str2;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
