package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

public final class PreparedListenerWrapper extends ListenerWrapper<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {

    static {
        count = 0;
        nextCount = 1;
        table = new char[]{};
    }

    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener listener, PreparedListenerWrapper.PreparedCallback callback) {
        super(listener);
        
        this.callback = callback;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        count = (nextCount + 111) % 128;
        try {
            // second branch never taken: the counters keep fixed parities
            if (count % 2 == 0) {
                this.callback.dispatchPrepared(this, mp);
            } else {
                this.callback.dispatchPrepared(this, mp);
                int unused = 65 / 0;
            }
        } catch (Throwable t) {
            ErrorReporter.report(decryptString(false, "", new int[]{}).intern(), decryptString(true, "", new int[]{}).intern(), t, false);
        }

        if (getListener() != null) {
            nextCount = (count + 15) % 128;
            getListener().onPrepared(mp);
        }
    }

    // decodes an obfuscated string constant; key holds start, length, shift and rotation
    private static String decryptString(boolean isMask, String seed1, int[] key) {
        try {
            byte[] encrypted = seed1 != null ? seed1.getBytes("") : null;
            String decrypted;
            synchronized (ArrayState.lock) {
                int start = key[0];
                int length = key[1];
                int shift = key[2];
                int rotation = key[3];
                char[] source = PreparedListenerWrapper.table;
                char[] values = new char[length];
                System.arraycopy(source, start, values, 0, length);
                if (encrypted != null) {
                    char[] tmp1 = new char[length];
                    ArrayState.index = 0;
                    char prevC = '\u0000';
                    while (ArrayState.index < length) {
                        if (encrypted[ArrayState.index] == 1) {
                            tmp1[ArrayState.index] = (char)((values[ArrayState.index] << 1) + 1 - prevC);
                        } else {
                            tmp1[ArrayState.index] = (char)((values[ArrayState.index] << 1) - prevC);
                        }

                        prevC = tmp1[ArrayState.index];
                        ArrayState.index++;
                    }

                    values = tmp1;
                }

                if (rotation > 0) {
                    char[] tmp1 = new char[length];
                    System.arraycopy(values, 0, tmp1, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(tmp1, 0, values, rest, rotation);
                    System.arraycopy(tmp1, rotation, values, 0, rest);
                }

                if (isMask) {
                    char[] tmp1 = new char[length];
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        tmp1[ArrayState.index] = values[length - ArrayState.index - 1];
                        ArrayState.index++;
                    }
                    values = tmp1;
                }

                if (shift > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        values[ArrayState.index] = (char)(values[ArrayState.index] - key[2]);
                        ArrayState.index++;
                    }
                }

                decrypted = new String(values);
            }

            return decrypted;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T)t;
    }

    public interface PreparedCallback {
        void dispatchPrepared(PreparedListenerWrapper wrapper, MediaPlayer player);
    }

    private static char[] table;
    private static int count;
    private static int nextCount;
    private PreparedListenerWrapper.PreparedCallback callback;
}
