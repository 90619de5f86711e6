package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

public final class ErrorReportHandler extends BaseFunction {

    public static Object reportError(BridgeContext context, List<Object> args) throws UnsupportedEncodingException {
        String tag = arg(args, 0, String.class);
        String label = new StringBuilder().append(context.getTag()).append(decryptString(false, "", new int[]{}).intern()).append(Integer.toHexString(tag.hashCode())).toString();
        Throwable error = arg(args, 1, Throwable.class);
        if (args.size() <= 2 ? false : true) {
            JSONObject json = null;
            boolean fatal = false;
            if (hasArg(args, 2, JSONObject.class)) {
                int i = callIndex + 25;
                callSeed = i % 128;
                if (i % 2 == 0) {
                    json = arg(args, 2, JSONObject.class);
                    if (args.size() > 5) {
                        if (hasArg(args, 3, Boolean.class)) {
                            fatal = arg(args, 3, Boolean.class).booleanValue();
                        }
                    }
                } else {
                    json = arg(args, 2, JSONObject.class);
                    if (args.size() > 3) {
                        if (hasArg(args, 3, Boolean.class)) {
                            fatal = arg(args, 3, Boolean.class).booleanValue();
                        }
                    }
                }
            } else if (hasArg(args, 2, Boolean.class)) {
                fatal = arg(args, 2, Boolean.class).booleanValue();
                int i2 = callIndex + 125;
                callSeed = i2 % 128;
                int i3 = i2 % 2;
            }
            context.getHost().logError(context.getTag(), tag, label, error, json, fatal);
        } else {
            context.getHost().logError(context.getTag(), tag, label, error, null, false);
        }
        return null;
    }
    private static int callIndex;
    private static int callSeed = 1;
    private static char[] encodedChars = {
        29,
    };

    // Decodes an obfuscated string: bit-expands, rotates, optionally reverses and shifts the chars.
    private static String decryptString(boolean reverse, String encodedString, int[] customKeys) throws UnsupportedEncodingException {
        char[] charArray;
        byte[] keys = encodedString != null ? encodedString.getBytes("ISO-8859-1") : null;
        synchronized (ArrayState.lock) {
            int start = customKeys[0];
            int end = customKeys[1];
            int offset = customKeys[2];
            int shift = customKeys[3];
            char[] toCopy = encodedChars;
            charArray = new char[end];
            System.arraycopy(toCopy, start, charArray, 0, end);

            if (keys != null) {
                char[] temp = new char[end];
                char prev = '\u0000';
                ArrayState.index = 0;
                while (ArrayState.index < charArray.length) {
                    if (keys[ArrayState.index] == 1) {
                        temp[ArrayState.index] = (char) ((charArray[ArrayState.index] << 1) + 1 - prev);
                    } else {
                        temp[ArrayState.index] = (char) ((charArray[ArrayState.index] << 1) - prev);
                    }
                    prev = temp[ArrayState.index];
                    ArrayState.index++;
                }
                charArray = temp;
            }

            if (shift > 0) {
                char[] temp = new char[end];
                System.arraycopy(charArray, 0, temp, 0, end);
                System.arraycopy(temp, 0, charArray, end - shift, shift);
                System.arraycopy(temp, shift, charArray, 0, end - shift);
            }

            if (reverse) {
                char[] temp = new char[end];
                ArrayState.index = 0;
                while (ArrayState.index < charArray.length) {
                    temp[ArrayState.index] = charArray[(charArray.length - ArrayState.index) - 1];
                    ArrayState.index++;
                }
                charArray = temp;
            }

            if (offset > 0) {
                ArrayState.index = 0;
                while (ArrayState.index < charArray.length) {
                    charArray[ArrayState.index] = (char) (charArray[ArrayState.index] - customKeys[2]);
                    ArrayState.index++;
                }
            }

            return new String(charArray);
        }
    }
}
