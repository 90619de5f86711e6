package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class InfoListenerWrapper extends ListenerWrapper<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {

    static {
        count = 0;
        nextCount = 1;
        table = new char[]{};
        key = '\u0005';
    }

    public InfoListenerWrapper(MediaPlayer.OnInfoListener listener, InfoListenerWrapper.InfoCallback callback) {
        super(listener);
        
        this.callback = callback;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        count = (nextCount + 125) % 128;
        try {
            callback.dispatchInfo(this, mp, what, extra);
        } catch (Throwable t) {
            ErrorReporter.report(decryptString((byte)(112 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), (Color.rgb(0, 0, 0) + 16777239), "").intern(), decryptString((byte)(TextUtils.getOffsetBefore("", 0) + 63), TextUtils.indexOf("", '0', 0) + 28, "").intern(), t, false);
        }

        if (getListener() != null) {
            boolean handled = getListener().onInfo(mp, what, extra);
            nextCount = (count + 21) % 128;
            return handled;
        }

        return false;
    }

    // decodes an obfuscated string constant pair by pair through the grid table
    private static String decryptString(byte otp, int seed1, String key1) {
        char[] chars = key1 != null ? key1.toCharArray() : null;
        String decrypted;
        synchronized (DecodeState.lock) {
            char[] grid = InfoListenerWrapper.table;
            char size = InfoListenerWrapper.key;
            char[] values = new char[seed1];
            if (seed1 % 2 != 0) {
                seed1--;
                values[seed1] = (char)(chars[seed1] - otp);
            }

            if (seed1 > 1) {
                DecodeState.indexD = 0;
                while (DecodeState.indexD < seed1) {
                    DecodeState.charBuf = chars[DecodeState.indexD];
                    DecodeState.charTemp = chars[DecodeState.indexD + 1];

                    if (DecodeState.charBuf == DecodeState.charTemp) {
                        values[DecodeState.indexD] = (char)(DecodeState.charBuf - otp);
                        values[DecodeState.indexD + 1] = (char)(DecodeState.charTemp - otp);
                    } else {
                        DecodeState.indexC = DecodeState.charBuf / size;
                        DecodeState.indexB = DecodeState.charBuf % size;
                        DecodeState.tempA = DecodeState.charTemp / size;
                        DecodeState.indexA = DecodeState.charTemp % size;
                        if (DecodeState.indexB == DecodeState.indexA) {
                            DecodeState.indexC = (DecodeState.indexC + size - 1) % size;
                            DecodeState.tempA = (DecodeState.tempA + size - 1) % size;

                            values[DecodeState.indexD] = grid[DecodeState.indexC * size + DecodeState.indexB];
                            values[DecodeState.indexD + 1] = grid[DecodeState.tempA * size + DecodeState.indexA];

                        } else if (DecodeState.indexC == DecodeState.tempA) {
                            DecodeState.indexB = (DecodeState.indexB + size - 1) % size;
                            DecodeState.indexA = (DecodeState.indexA + size - 1) % size;

                            values[DecodeState.indexD] = grid[DecodeState.indexC * size + DecodeState.indexB];
                            values[DecodeState.indexD + 1] = grid[DecodeState.tempA * size + DecodeState.indexA];
                           
                        } else {
                            values[DecodeState.indexD] = grid[DecodeState.indexC * size + DecodeState.indexA];
                            values[DecodeState.indexD + 1] = grid[DecodeState.tempA * size + DecodeState.indexB];

                        }
                    }

                    DecodeState.indexD += 2;
                }
            }

            decrypted = new String(values);
        }

        return decrypted;
    }

    public interface InfoCallback {
        boolean dispatchInfo(InfoListenerWrapper wrapper, MediaPlayer player, int what, int extra);
    }

    private static char[] table;
    private static int count;
    private static int nextCount;
    private static char key;
    private InfoListenerWrapper.InfoCallback callback;
}
