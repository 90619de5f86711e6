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
        synchronized (PairDecodeState.lock) {
            char[] grid = InfoListenerWrapper.table;
            char size = InfoListenerWrapper.key;
            char[] values = new char[seed1];
            if (seed1 % 2 != 0) {
                seed1--;
                values[seed1] = (char)(chars[seed1] - otp);
            }

            if (seed1 > 1) {
                PairDecodeState.index = 0;
                while (PairDecodeState.index < seed1) {
                    PairDecodeState.first = chars[PairDecodeState.index];
                    PairDecodeState.second = chars[PairDecodeState.index + 1];

                    if (PairDecodeState.first == PairDecodeState.second) {
                        values[PairDecodeState.index] = (char)(PairDecodeState.first - otp);
                        values[PairDecodeState.index + 1] = (char)(PairDecodeState.second - otp);
                    } else {
                        PairDecodeState.firstRow = PairDecodeState.first / size;
                        PairDecodeState.firstCol = PairDecodeState.first % size;
                        PairDecodeState.secondRow = PairDecodeState.second / size;
                        PairDecodeState.secondCol = PairDecodeState.second % size;
                        if (PairDecodeState.firstCol == PairDecodeState.secondCol) {
                            PairDecodeState.firstRow = (PairDecodeState.firstRow + size - 1) % size;
                            PairDecodeState.secondRow = (PairDecodeState.secondRow + size - 1) % size;

                            values[PairDecodeState.index] = grid[PairDecodeState.firstRow * size + PairDecodeState.firstCol];
                            values[PairDecodeState.index + 1] = grid[PairDecodeState.secondRow * size + PairDecodeState.secondCol];

                        } else if (PairDecodeState.firstRow == PairDecodeState.secondRow) {
                            PairDecodeState.firstCol = (PairDecodeState.firstCol + size - 1) % size;
                            PairDecodeState.secondCol = (PairDecodeState.secondCol + size - 1) % size;

                            values[PairDecodeState.index] = grid[PairDecodeState.firstRow * size + PairDecodeState.firstCol];
                            values[PairDecodeState.index + 1] = grid[PairDecodeState.secondRow * size + PairDecodeState.secondCol];
                           
                        } else {
                            values[PairDecodeState.index] = grid[PairDecodeState.firstRow * size + PairDecodeState.secondCol];
                            values[PairDecodeState.index + 1] = grid[PairDecodeState.secondRow * size + PairDecodeState.firstCol];

                        }
                    }

                    PairDecodeState.index += 2;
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
