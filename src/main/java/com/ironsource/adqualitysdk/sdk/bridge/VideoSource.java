/*
 * Wraps a MediaPlayer.OnSeekCompleteListener so that a SeekHandler learns of each completed seek
 * before the wrapped listener does. A throwable from the handler is reported through ErrorReporter
 * with two messages from decode, and the wrapped listener, if any, still receives the callback.
 * decode rebuilds text from pairs of cipher characters, using cipherSeparator as a grid width and
 * decodeTable as the grid. Its working values live in the static DecodeState fields and are only
 * touched under DecodeState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.media.MediaPlayer;
import android.text.AndroidCharacter;
import android.view.View;
import android.widget.ExpandableListView;

public final class VideoSource extends ListenerWrapper<MediaPlayer.OnSeekCompleteListener>
                               implements MediaPlayer.OnSeekCompleteListener {
    /**
     * Grid width for decode: a char code c sits at row c / 5 and column c % 5, so 12 is row 2,
     * column 2.
     */
    private static char cipherSeparator = 0x0005;
    private static int tempCounter;
    private static int stateIndex = 1;
    private static char[] decodeTable = {};

    public interface SeekHandler {
        void onSeekCompleted(VideoSource videoSource, MediaPlayer mp);
    }

    /**
     * Told of every completed seek ahead of the wrapped listener; the constructor stores it
     * without a null check.
     */
    private VideoSource.SeekHandler handler;

    public VideoSource(MediaPlayer.OnSeekCompleteListener listener, com.ironsource.adqualitysdk.sdk.bridge.VideoSource.SeekHandler handler) {
        super(listener);
        this.handler = handler;
    }

    // ── onSeekComplete (MediaPlayer) ──

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        int tempCounter2 = (tempCounter + 11) % 128;
        stateIndex = tempCounter2;
        int result = tempCounter2 % 2;
        try {
            // Called before the wrapped listener, so the handler sees the seek first.
            handler.onSeekCompleted(this, mp);
            int tempCounter3 = (tempCounter + 111) % 128;
            stateIndex = tempCounter3;
            int result2 = tempCounter3 % 2;
        } catch (Throwable th) {
            String str = "";
            // The two messages are decoded with different arguments; the throwable and false go to
            // ErrorReporter.
            ErrorReporter.report(
                    decode((byte) ((PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)) + 16), 79 - AndroidCharacter.getMirror('0'), str).intern(),
                    decode((byte) (View.MeasureSpec.getSize(0) + 21), 36 + ((ExpandableListView.getPackedPositionForChild(0, 0) > 0L ? 1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0L ? 0 : -1)) < 0 ? -1 : ((ExpandableListView.getPackedPositionForChild(0, 0) == 0L ? 0 : -1) == 0 ? 0 : 1)), str).intern(),
                    th, false);
        }
        // Forwarding happens even after a handler failure, and only when a listener is held.
        if ((getListener() == null ? 1 : 0) != 1) {
            getListener().onSeekComplete(mp);
        }
    }

    // ── Cipher ──

    private static String decode(byte key, int numChars, String cipherText) {
        // numChars sets the output length; cipherText must hold at least that many characters.
        char[] cipherChars = null;
        if (cipherText != null) {
            cipherChars = cipherText.toCharArray();
        }
        String str;
        synchronized (DecodeState.lock) {
            char sep = cipherSeparator;
            char[] plainChars = new char[numChars];
            // An odd count decodes its last char alone by subtracting key, which leaves an even
            // count for the pair loop; with numChars 5, index 4 is handled here and pairs 0-1 and
            // 2-3 are handled below.
            if (numChars % 2 != 0) {
                numChars--;
                plainChars[numChars] = (char) (cipherChars[numChars] - key);
            }
            if (numChars > 1) {
                DecodeState.indexD = 0;
                while (true) {
                    if ((DecodeState.indexD < numChars ? 0 : 1) != 0) break;
                    DecodeState.charBuf = cipherChars[DecodeState.indexD];
                    DecodeState.charTemp = cipherChars[DecodeState.indexD + 1];
                    // Two equal chars are not looked up in the grid; each simply has key
                    // subtracted.
                    if ((DecodeState.charBuf == DecodeState.charTemp ? 0 : 1) != 0) {
                        DecodeState.indexC = DecodeState.charBuf / sep;
                        DecodeState.indexB = DecodeState.charBuf % sep;
                        DecodeState.tempA = DecodeState.charTemp / sep;
                        DecodeState.indexA = DecodeState.charTemp % sep;
                        if ((DecodeState.indexB == DecodeState.indexA ? 0 : 1) != 0) {
                            // Different rows and columns: each char takes its own row with the
                            // other's column. With sep 5, a = 7 (row 1, column 2) and b = 13 (row
                            // 2, column 3) read table entries 8 and 12.
                            if ((DecodeState.indexC == DecodeState.tempA ? 0 : 1) != 0) {
                                int idxBuf = (DecodeState.indexC * sep) + DecodeState.indexA;
                                int idxTemp = (DecodeState.tempA * sep) + DecodeState.indexB;
                                plainChars[DecodeState.indexD] = decodeTable[idxBuf];
                                plainChars[DecodeState.indexD + 1] = decodeTable[idxTemp];
                            } else {
                                // Same row: each column moves one step left, wrapping, so column 0
                                // becomes column 4.
                                DecodeState.indexB = ((DecodeState.indexB + sep) - 1) % sep;
                                DecodeState.indexA = ((DecodeState.indexA + sep) - 1) % sep;
                                int idxBuf2 = (DecodeState.indexC * sep) + DecodeState.indexB;
                                int idxTemp2 = (DecodeState.tempA * sep) + DecodeState.indexA;
                                plainChars[DecodeState.indexD] = decodeTable[idxBuf2];
                                plainChars[DecodeState.indexD + 1] = decodeTable[idxTemp2];
                            }
                        } else {
                            // Same column: each row moves one step up, wrapping, so row 0 becomes
                            // row 4.
                            DecodeState.indexC = ((DecodeState.indexC + sep) - 1) % sep;
                            DecodeState.tempA = ((DecodeState.tempA + sep) - 1) % sep;
                            int idxBuf3 = (DecodeState.indexC * sep) + DecodeState.indexB;
                            int idxTemp3 = (DecodeState.tempA * sep) + DecodeState.indexA;
                            plainChars[DecodeState.indexD] = decodeTable[idxBuf3];
                            plainChars[DecodeState.indexD + 1] = decodeTable[idxTemp3];
                        }
                    } else {
                        plainChars[DecodeState.indexD] = (char) (DecodeState.charBuf - key);
                        plainChars[DecodeState.indexD + 1] = (char) (DecodeState.charTemp - key);
                    }
                    // Advances by a whole pair; the odd trailing char was already handled before
                    // the loop.
                    DecodeState.indexD += 2;
                }
            }
            str = new String(plainChars);
        }
        return str;
    }
}
