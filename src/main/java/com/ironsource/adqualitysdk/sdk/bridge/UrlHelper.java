package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlHelper {
    private static char[] encodedTable = {};
    private static char charModulus = '\u0007';
    private static char[] encodedTableB = {};

    public static void executeAsync(AsyncTask<Object, Object, Object> task, Object... params) {
        if ((Build.VERSION.SDK_INT >= 11 ? (char) 7 : 'J') != 7) {
            task.execute(params);
            return;
        }
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public static String getUrlParameter(String url, String param) {
        try {
            String cleanUrl = url
                    .replace(decodeSegments(true, null, new int[]{}).intern(),
                            decodeChars((byte) (TextUtils.getOffsetBefore("", 0) + 40),
                                    1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "").intern());
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(cleanUrl);
            if (sanitizer.hasParameter(param)) {
                return sanitizer.getValue(param);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static List<String> extractPrefixedValues(String url, String prefix) {
        List<String> parameters = new ArrayList<>();
        try {
            String[] parts = url.split(prefix);
            for (int i = 1; i < parts.length; i++) {
                String segment = parts[i];
                String[] cleaned = segment.split(decodeSegments(false, "", new int[]{}).intern());
                parameters.add(prefix + cleaned[0]);
            }
        } catch (Exception e) {
            ErrorReporter.report(decodeChars((byte) (59 + 2), 14, "").intern(), decodeSegments(true, "", new int[]{}).intern() + prefix + decodeChars((byte) (96 + 11), 15, "").intern(), e, false);
        }
        return parameters;
    }

    private static String decodeEmbeddedParams(String url) {
        String outerSep = decodeSegments(false, "", new int[]{}).intern();
        if (!url.contains(outerSep)) return url;
        try {
            String encodedQuery = url.substring(url.indexOf(outerSep) + 1);
            String[] parts = encodedQuery.split(decodeChars((byte) (View.getDefaultSize(0, 0) + 40), 1 - Color.argb(0, 0, 0, 0), "").intern());
            for (String part : parts) {
                String[] kv = part.split(decodeChars((byte) (TextUtils.indexOf("", '0', 0) + 44), View.getDefaultSize(0, 0) + 1, "").intern());
                if (kv.length > 1) {
                    String decoded = URLDecoder.decode(kv[1], decodeChars((byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 14), (ViewConfiguration.getWindowTouchSlop() >> 8) + 5, "").intern());
                    if (decoded.startsWith(decodeSegments(false, "", new int[]{}).intern()) || decoded.startsWith(decodeSegments(true, "", new int[]{}).intern()))
                        return decodeEmbeddedParams(decoded);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(decodeChars((byte) (60 - TextUtils.lastIndexOf("", '0', 0)), (ViewConfiguration.getTapTimeout() >> 16) + 14, "").intern(), decodeSegments(false, "", new int[]{}).intern() + url, e, false);
        }
        return url;
    }

    public static int compareVersions(String v1, String v2) {
        String[] parts1 = v1.replaceAll(decodeSegments(false, "", new int[]{}).intern(), "").split(decodeSegments(true, "", new int[]{}).intern());
        String[] parts2 = v2.replaceAll(decodeSegments(false, "", new int[]{}).intern(), "").split(decodeSegments(true, "", new int[]{}).intern());
        int i;
        // Skip the leading parts both versions share
        for (i = 0; i < parts1.length && (i < parts2.length) && parts1[i].equals(parts2[i]); i++)
            ;
        return i < parts1.length && (i < parts2.length) ? Integer.signum(Integer.valueOf(parts1[i]).compareTo(Integer.valueOf(parts2[i]))) : Integer.signum(parts1.length - parts2.length);
    }

    public static long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static JSONObject filterJsonFields(JSONObject sourceJson) {
        JSONObject filteredJson = new JSONObject();
        if (sourceJson != null) {
            for (String key : getPrimaryKeys()) {
                try {
                    Object value = sourceJson.opt(key);
                    filteredJson.put(key, value);
                } catch (JSONException ignored) {
                }
            }
        }
        return filteredJson;
    }

    public static boolean hasAnyValue(JSONObject sourceJson) {
        if (sourceJson == null) {
            return false;
        }
        Iterator<String> keys = getSecondaryKeys().iterator();
        while (keys.hasNext()) {
            if (!TextUtils.isEmpty(sourceJson.optString(keys.next()))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> getPrimaryKeys() {
        List<String> secondaryKeys = getSecondaryKeys();
        secondaryKeys.add(StringDecoder2.decodedString53);
        secondaryKeys.add(StringDecoder2.decodedString54);
        return secondaryKeys;
    }

    private static List<String> getSecondaryKeys() {
        ArrayList<String> secondaryKeys = new ArrayList<>();
        secondaryKeys.add(StringDecoder2.decodedString25);
        secondaryKeys.add(StringDecoder2.decodedString27);
        secondaryKeys.add(StringDecoder2.decodedString29);
        secondaryKeys.add(StringDecoder2.decodedString30);
        secondaryKeys.add(StringDecoder2.decodedString52);
        secondaryKeys.add(StringDecoder2.decodedString31);
        secondaryKeys.add(StringDecoder2.decodedString33);
        secondaryKeys.add(StringDecoder2.decodedString35);
        return secondaryKeys;
    }

    public static String decryptPayload(String encryptedPayload, String keyPassphrase, String ivHex, String saltHex) {
        StringBuilder decryptedOutput = new StringBuilder();
        try {
            byte[] payloadBytes = Base64.decode(encryptedPayload.getBytes(), Base64.DEFAULT);
            byte[] actualData = Arrays.copyOfRange(payloadBytes, 16, payloadBytes.length);
            InputStream cipherStream = null;
            try {
                byte[] ivBytes = hexToBytes(ivHex);
                byte[] saltBytes = hexToBytes(saltHex);
                Cipher cipher = Cipher.getInstance(decodeSegments(true, "", new int[]{}).intern());
                PBEKeySpec keySpec = new PBEKeySpec(keyPassphrase.toCharArray(), saltBytes, 1, 256);
                SecretKeyFactory factory = SecretKeyFactory.getInstance(
                        decodeChars((byte) ((KeyEvent.getMaxKeyCode() >> 16) + 2), 34 - (int) Math.signum(AudioTrack.getMinVolume()), "").intern(),
                        decodeChars((byte) (66 - View.getDefaultSize(0, 0)), -16777214 - Color.rgb(0, 0, 0), "").intern());
                cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(keySpec), new IvParameterSpec(ivBytes, 0, cipher.getBlockSize()));
                cipherStream = new CipherInputStream(new ByteArrayInputStream(actualData), cipher);
                String charsetName = decodeChars((byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 14), 4 - TextUtils.indexOf("", '0'), "").intern();
                byte[] buffer = new byte[8192];
                ByteArrayOutputStream decryptedBytes = new ByteArrayOutputStream();
                for (int len; (len = cipherStream.read(buffer)) >= 0; ) {
                    decryptedBytes.write(buffer, 0, len);
                }
                decryptedOutput.append(new String(decryptedBytes.toByteArray(), charsetName));
            } catch (Throwable t) {
                ErrorReporter.report(decodeChars((byte) (61 - (KeyEvent.getMaxKeyCode() >> 16)), 15 - Long.signum(SystemClock.uptimeMillis()), "").intern(), decodeSegments(false, "", new int[]{}).intern(), t, false);
            } finally {
                try {
                    if (cipherStream != null) cipherStream.close();
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(decodeChars((byte) (View.getDefaultSize(0, 0) + 61), 14 - TextUtils.getOffsetBefore("", 0), "").intern(), decodeSegments(true, "", new int[]{}).intern(), t, false);
        }
        return decryptedOutput.toString();
    }

    private static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    public static String getHost(String url) {
        String resolved = decodeEmbeddedParams(url);
        try {
            return extractHost(resolved);
        } catch (URISyntaxException ignored) {
        }
        try {
            if (resolved.contains(decodeChars((byte) ((android.os.Process.myPid() >> 22) + 40), -Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)), "").intern())) {
                String head = resolved.substring(0, resolved.indexOf(decodeChars((byte) (TextUtils.lastIndexOf("", '0') + 41), 1 - KeyEvent.getDeadChar(0, 0), "").intern()));
                return extractHost(head);
            } else if (resolved.contains(decodeSegments(false, "", new int[]{}).intern())) {
                resolved = extractHost(resolved.substring(0, resolved.indexOf(decodeSegments(false, "", new int[]{}).intern())));
                return resolved;
            }
        } catch (URISyntaxException e) {
            Logger.log(decodeChars((byte) (View.resolveSize(0, 0) + 61), 15 - Long.signum(SystemClock.uptimeMillis()), "").intern(), decodeSegments(false, "", new int[]{}).intern() + resolved, e);
        }
        return null;
    }

    private static String extractHost(String resolved) throws URISyntaxException {
        URI uri = new URI(resolved);
        return uri.getHost();
    }

    private static String urlDecodeFully(String input) {
        String decoded = input;
        while (true) {
            try {
                String nextDecoded = URLDecoder.decode(decoded, decodeChars((byte) (14 - TextUtils.getTrimmedLength("")), 5 - View.MeasureSpec.getMode(0), "").intern());
                if (nextDecoded.equals(decoded)) {
                    return nextDecoded;
                }
                decoded = nextDecoded;
            } catch (Exception e) {
                break;
            }
        }

        // Decoding failed: apply fixed replacements to the last decodable form
        decoded = replaceUntilStable(decoded, decodeChars((byte) (2 - Color.argb(0, 0, 0, 0)), -16777213 - Color.rgb(0, 0, 0), "").intern(), decodeChars((byte) (View.getDefaultSize(0, 0) + 59), ExpandableListView.getPackedPositionGroup(0L) + 1, "").intern());
        decoded = replaceUntilStable(decoded, decodeSegments(true, "", new int[]{}).intern(), decodeSegments(false, "", new int[]{}).intern());
        String target = decodeChars((byte) (KeyEvent.normalizeMetaState(0) + 75), (ViewConfiguration.getScrollBarSize() >> 8) + 3, "").intern();
        decoded = replaceUntilStable(decoded, target, decodeChars((byte) (44 - Long.signum(SystemClock.elapsedRealtime())), 1 - TextUtils.indexOf("", ""), "").intern());
        decoded = replaceUntilStable(decoded, decodeChars((byte) (54 - (ViewConfiguration.getFadingEdgeLength() >> 16)), Long.signum(SystemClock.uptimeMillis()) + 2, "").intern(), decodeChars((byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 101), 1 - Gravity.getAbsoluteGravity(0, 0), "").intern());
        return decoded;
    }

    private static String replaceUntilStable(String source, String from, String replacement) {
        String current = source;

        String result;
        do {
            result = current.replace(from, replacement);
            if (result.equals(current)) {
                break;
            }
            current = result;
        } while (true);

        return result;
    }

    public static List<String> getMatches(String input, String regex) {
        return findMatches(input, regex, false);
    }

    public static List<String> getMatchesForAll(String input, JSONArray regexArray) {
        List<String> matches = new ArrayList();

        for (int i = 0; i < regexArray.length(); ++i) {
            matches.addAll(findMatches(input, regexArray.optString(i), false));
        }

        return matches;
    }

    public static String findDecodedValue(String url, JSONArray regexes) {
        return !TextUtils.isEmpty(url) ? findFirstMatchingValue(urlDecodeFully(url), regexes) : null;
    }

    public static String findFirstMatchingValue(String value, JSONArray regexes) {
        if (regexes != null) {
            for (int i = 0; i < regexes.length(); ++i) {
                String decodedValue = findFirstMatch(value, regexes.optString(i));
                if (decodedValue != null) {
                    return decodedValue;
                }
            }
        }

        return null;
    }

    private static String findFirstMatch(String value, String regex) {
        List<String> matches = findMatches(value, regex, true);
        return matches.size() > 0 ? matches.get(0) : null;
    }

    private static List<String> findMatches(String value, String regex, boolean firstOnly) {
        List<String> matches = new ArrayList<>();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(value);

        while (matcher.find()) {
            if (matcher.groupCount() == 0) {
                matches.add(matcher.group());
                if (!firstOnly) {
                    continue;
                }

                return matches;
            }

            for (int i = 1; i <= matcher.groupCount(); ++i) {
                matches.add(matcher.group(i));
                if (firstOnly) {
                    return matches;
                }
            }
        }

        return matches;
    }

    public static String findFirstMatchAny(String url, JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); ++i) {
            String value = getUrlParameter(url, jsonArray.optString(i));
            if (value != null) {
                return value;
            }
        }

        return null;
    }

    public static String removeSuffix(String name, String suffix) {
        return name.endsWith(suffix) ? trimSuffix(name, suffix) : name;
    }

    public static String trimSuffix(String fullString, String substring) {
        return fullString.substring(0, fullString.length() - substring.length());
    }

    private static String decodeSegments(boolean reverse, String input, int[] keys) {
        try {
            byte[] data = input != null ? input.getBytes("") : null;

            String decoded;
            synchronized (ArrayState.lock) {
                char[] table = encodedTable;
                int size = keys[0];
                int offset = keys[1];
                int size2 = keys[2];
                int sum = keys[3];
                char[] next = new char[offset];
                System.arraycopy(table, size, next, 0, offset);
                byte[] states = data;
                char[] result;
                char old;
                if (data != null) {
                    result = new char[offset];
                    old = 0;

                    for (ArrayState.index = 0; ArrayState.index < offset; ++ArrayState.index) {
                        if (states[ArrayState.index] == 1) {
                            result[ArrayState.index] = (char) ((next[ArrayState.index] << 1) + 1 - old);
                        } else {
                            result[ArrayState.index] = (char) ((next[ArrayState.index] << 1) - old);
                        }
                        old = result[ArrayState.index];
                    }

                    next = result;
                }

                if (sum > 0) {
                    result = new char[offset];
                    System.arraycopy(next, 0, result, 0, offset);
                    System.arraycopy(result, 0, next, offset - sum, sum);
                    System.arraycopy(result, sum, next, 0, offset - sum);
                }

                if (reverse) {
                    result = new char[offset];

                    for (ArrayState.index = 0; ArrayState.index < offset; ++ArrayState.index) {
                        result[ArrayState.index] = next[offset - ArrayState.index - 1];
                    }

                    next = result;
                }

                if (size2 > 0) {
                    for (ArrayState.index = 0; ArrayState.index < offset; ++ArrayState.index) {
                        next[ArrayState.index] = (char) (next[ArrayState.index] - keys[2]);
                    }
                }

                decoded = new String(next);
            }

            return decoded;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static String decodeChars(byte rShift, int groupCount, String val) {
        char[] chars = val != null ? val.toCharArray() : null;

        String decoded;
        synchronized (DecodeState.lock) {
            char[] table = encodedTableB;
            char base = charModulus;
            char[] result = new char[groupCount];
            if (groupCount % 2 != 0) {
                result[--groupCount] = (char) (chars[groupCount] - rShift);
            }

            if (groupCount > 1) {
                for (DecodeState.indexD = 0; DecodeState.indexD < groupCount; DecodeState.indexD += 2) {
                    DecodeState.charBuf = chars[DecodeState.indexD];
                    DecodeState.charTemp = chars[DecodeState.indexD + 1];
                    if (DecodeState.charBuf == DecodeState.charTemp) {
                        result[DecodeState.indexD] = (char) (DecodeState.charBuf - rShift);
                        result[DecodeState.indexD + 1] = (char) (DecodeState.charTemp - rShift);
                    } else {
                        DecodeState.indexC = DecodeState.charBuf / base;
                        DecodeState.indexB = DecodeState.charBuf % base;
                        DecodeState.tempA = DecodeState.charTemp / base;
                        DecodeState.indexA = DecodeState.charTemp % base;
                        int first;
                        int second;
                        if (DecodeState.indexB == DecodeState.indexA) {
                            DecodeState.indexC = (DecodeState.indexC + base - 1) % base;
                            DecodeState.tempA = (DecodeState.tempA + base - 1) % base;
                            first = DecodeState.indexC * base + DecodeState.indexB;
                            second = DecodeState.tempA * base + DecodeState.indexA;
                            result[DecodeState.indexD] = table[first];
                            result[DecodeState.indexD + 1] = table[second];
                        } else if (DecodeState.indexC == DecodeState.tempA) {
                            DecodeState.indexB = (DecodeState.indexB + base - 1) % base;
                            DecodeState.indexA = (DecodeState.indexA + base - 1) % base;
                            first = DecodeState.indexC * base + DecodeState.indexB;
                            second = DecodeState.tempA * base + DecodeState.indexA;
                            result[DecodeState.indexD] = table[first];
                            result[DecodeState.indexD + 1] = table[second];
                        } else {
                            first = DecodeState.indexC * base + DecodeState.indexA;
                            second = DecodeState.tempA * base + DecodeState.indexB;
                            result[DecodeState.indexD] = table[first];
                            result[DecodeState.indexD + 1] = table[second];
                        }
                    }
                }
            }

            decoded = new String(result);
        }

        return decoded;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
