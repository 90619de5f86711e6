/*
 * Wraps a MediaPlayer.OnCompletionListener so that a completion is reported to a
 * CompletionCallback before it reaches the wrapped listener. A Throwable from the callback is
 * caught and passed to ErrorReporter with two strings from decryptString, and forwarding still
 * happens afterwards. decryptString rebuilds a string from a start char and a run of deltas read
 * backwards from array, or from table when array is null, keeping its working values in the shared
 * StaticFlags fields. The static counters are stepped modulo 128 and feed no result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class CompletionListenerWrapper extends ListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {

    static {
        keyA = -687318365;
        keyC = -1098783860;
        keyB = 126;
        count = 0;
        nextCount = 1;
        array = new byte[]{};
    }

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener listener, CompletionListenerWrapper.CompletionCallback callback) {
        super(listener);
     
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        nextCount = (count + 43) % 128;
        try {
            callback.dispatchCompletion(this, mp);
        } catch (Throwable t) {
            ErrorReporter.report(decryptString((byte)View.resolveSizeAndState(0, 0, 0), 1098783939 - (android.os.Process.myPid() >> 22), 687318365 - Drawable.resolveOpacity(0, 0), -97 - KeyEvent.keyCodeFromString(""), (short)(AndroidCharacter.getMirror('0') + 70)).intern(), decryptString((byte)(ViewConfiguration.getEdgeSlop() >> 16), 1098783977 - AndroidCharacter.getMirror('0'), TextUtils.indexOf("", '0', 0, 0) + 687318394, -93 - TextUtils.indexOf("", ""), (short)(TextUtils.indexOf("", '0', 0, 0) + 23)).intern(), t, false);
        }

        // Forwarding is skipped when no listener was wrapped, and runs even if the callback threw.
        if (getListener() != null) {
            count = (nextCount + 75) % 128;
            getListener().onCompletion(mp);
            // never taken: the counters keep fixed parities
            if (count % 2 != 0) {
                ((CompletionListenerWrapper) null).superHashCode();
            }
        }
    }

    // decodes an obfuscated string constant as a chain of deltas read backwards
    private static String decryptString(byte seed1, int seed2, int seed3, int iv, short byteIndex) {
        String decrypted;
        // StaticFlags fields are static working variables shared by every decode, so all reads and
        // writes of them stay inside this lock.
        synchronized (StaticFlags.lock) {
            StringBuilder sb = new StringBuilder();
            // A sum of -1 is a flag: the length is then read from the data itself at index keyA +
            // seed3, plus keyB.
            int len = iv + keyB;
            boolean isSub = len == -1;
            if (isSub) {
                len = CompletionListenerWrapper.array != null ? (byte)(CompletionListenerWrapper.array[keyA + seed3] + keyB) : (short)(CompletionListenerWrapper.table[keyA + seed3] + keyB);
            }

            // A length of zero or less yields an empty string.
            if (len > 0) {
                // flagInt starts at the last delta of the run and moves down one per char. Without
                // the flag it runs from seed3 + keyA + len - 2 down to seed3 + keyA. With the flag
                // it starts one higher, so the length entry at seed3 + keyA is not read as a
                // delta.
                StaticFlags.flagInt = seed3 + len - 2 + keyA + (isSub ? 1 : 0);
                StaticFlags.flagByte = seed1;
                // The first char is seed2 + keyC, used as is. Each later char is the previous one
                // plus (delta + byteIndex) XOR seed1, so one wrong char shifts all that follow.
                // For example, previous 65, delta 3, byteIndex 0 and seed1 0 give 68.
                StaticFlags.flagChar = (char)(seed2 + keyC);
                sb.append(StaticFlags.flagChar);
                StaticFlags.marker = StaticFlags.flagChar;

                for (StaticFlags.counter = 1; StaticFlags.counter < len; ++StaticFlags.counter) {
                    // array takes precedence; table is read only when array is null.
                    if (CompletionListenerWrapper.array != null) {
                        byte delta = CompletionListenerWrapper.array[StaticFlags.flagInt--];
                        StaticFlags.flagChar = (char)(StaticFlags.marker + ((byte)(delta + byteIndex) ^ StaticFlags.flagByte));
                    } else {
                        short delta = CompletionListenerWrapper.table[StaticFlags.flagInt--];
                        StaticFlags.flagChar = (char)(StaticFlags.marker + ((short)(delta + byteIndex) ^ StaticFlags.flagByte));
                    }

                    sb.append(StaticFlags.flagChar);
                    StaticFlags.marker = StaticFlags.flagChar;
                }
            }

            decrypted = sb.toString();
        }

        return decrypted;
    }

    public interface CompletionCallback {
        void dispatchCompletion(CompletionListenerWrapper wrapper, MediaPlayer player);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static int keyA;
    private static int keyC;
    private static int count;
    private static byte[] array;
    private static short[] table;
    private static int nextCount;
    private static int keyB;
    private CompletionListenerWrapper.CompletionCallback callback;
}
