/*
 * Static logging entry points that prefix the caller's tag with a string built by decryptString
 * before passing the message on. logInfo writes through Logger.info. logError goes through sendLog
 * to ErrorReporter.report, together with the hex hash of the message, the throwable, a null JSON
 * and a false flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class LogHelper {

    public static void logInfo(String tag, String message) {
        Logger.info(new StringBuilder()
                .append(decryptString(TextUtils.lastIndexOf("", '0') + 5,
                (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                ExpandableListView.getPackedPositionType(0L)).intern()).append(tag).toString(), message);
        int i = callSeed + 55;
        callIndex = i % 128;
        if (i % 2 != 0) {
            int i2 = 92 / 0;
        }
    }

    public static void logError(String tag, String message, Throwable e) {
        int i = callIndex + 91;
        callSeed = i % 128;
        int i2 = i % 2;
        sendLog(tag, message, e);
        int i3 = callSeed + 125;
        callIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    private static void sendLog(String tag, String message, Throwable e) {
        // The third argument is Integer.toHexString(message.hashCode()), so message must be
        // non-null, and equal messages always get the same code.
        ErrorReporter.report(new StringBuilder()
                .append(decryptString(ImageFormat.getBitsPerPixel(0) + 5, (char) TextUtils.indexOf("", "", 0),
                TextUtils.indexOf("", "", 0) + 4).intern()).append(tag).toString(), message,
            Integer.toHexString(message.hashCode()),
            e, null, false);
        int i = callIndex + 111;
        callSeed = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }
    private static int callIndex;
    private static int callSeed = 1;
    private static long xorKey = 3124794165685988909L;
    private static char[] encodedChars = {
    };

    // Decodes an obfuscated string from the encoded character table.
    private static String decryptString(int length, char key, int offset) {
        // DecodeState.index is static and shared, so the lock keeps concurrent calls from moving
        // each other's position.
        synchronized (DecodeState.lock) {
            char[] charArray = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Each char is encodedChars[index + offset] XORed with index * xorKey and with
                // key, then cut to 16 bits. offset + length has to stay within encodedChars.
                charArray[DecodeState.index] = (char) (encodedChars[DecodeState.index + offset] ^ (DecodeState.index * xorKey) ^ key);
                DecodeState.index++;
            }
            return new String(charArray);
        }
    }
}
