/*
 * Static JSON helpers built on org.json: deep copying and shallow merging of objects, turning
 * arrays into lists and objects into maps, shortening long strings anywhere in a nested object,
 * building a four-field info object, regex matching a value against an array of patterns, and
 * picking the first present key from a priority array. Truncation is mutually recursive:
 * truncateStrings walks an object's keys through truncateField and trimString, and trimString
 * calls truncateAll or truncateArray for nested containers. Keys, log tags and the truncation
 * suffix are produced at run time by unscrambleText, which holds the CipherState lock while it
 * works. JSONExceptions are caught inside and reported through Logger.log instead of being thrown.
 * Nearly every method also advances the shared static counters branchState and branchSeed modulo
 * 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; the static counters are shared by all methods and all threads, and no
 * lock guards them.
 */
public final class JsonUtils {

    /**
     * Subtracted from every character that unscrambleText produces, after threshold has been
     * added.
     */
    private static int constInt54 = 54;
    /**
     * Counter kept in 0..127 because each update takes a sum modulo 128; methods take turns
     * writing it and branchSeed.
     */
    private static int branchState;
    /**
     * Counter kept in 0..127 the same way; it starts at 1, so the first copyJson call sets
     * branchState to 108 % 128 = 108.
     */
    private static int branchSeed = 1;

    /**
     * Same as copyJsonMaybeStripped with stripping turned off, so every key of the source is kept.
     */
    public static JSONObject copyJson(JSONObject source) {
        int step = branchSeed + 107;
        branchState = step % 128;
        int parity = step % 2;
        JSONObject result = copyJsonMaybeStripped(source, false);
        int exitStep = branchState + 9;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return result;
    }

    /**
     * Returns an independent copy, or an empty object when source is null or the copy cannot be
     * parsed; the source is never changed.
     */
    public static JSONObject copyJsonMaybeStripped(JSONObject source, boolean stripControlFields) {
        int step = branchSeed + 123;
        branchState = step % 128;
        int parity = step % 2;
        if (source != null) {
            JSONObject copy;
            try {
                // Serialising to text and parsing it back copies nested objects and arrays as
                // well, so later edits to the copy do not reach source.
                copy = new JSONObject(source.toString());
                // The ternary compares against its own false value, so this test is simply
                // stripControlFields.
                if ((stripControlFields ? 52 : 39) != 39) {
                    copy.remove(StringDecoder2.decodedString44);
                }
            } catch (JSONException ignored) {
                // A parse failure gives an empty object rather than a partial copy or an
                // exception.
                return new JSONObject();
            }
            int nextStep = branchState + 7;
            branchSeed = nextStep % 128;
            if ((nextStep % 2 == 0 ? 87 : 44) != 44) {
                int i = 94 / 0;
                return copy;
            }
            return copy;
        }
        return new JSONObject();
    }

    /**
     * Same as mergeJsonMaybeStripped with stripping turned off.
     */
    public static JSONObject mergeJson(JSONObject target, JSONObject source) {
        int step = branchState + 119;
        branchSeed = step % 128;
        int parity = step % 2;
        JSONObject result = mergeJsonMaybeStripped(target, source, false);
        int exitStep = branchSeed + 11;
        branchState = exitStep % 128;
        if ((exitStep % 2 != 0 ? 1 : 0) != 1) {
            return result;
        }
        ((Object) null).hashCode();
        return result;
    }

    /**
     * Copies each top-level key of source into target, overwriting keys target already has, and
     * returns the same target instance rather than a new object.
     */
    public static JSONObject mergeJsonMaybeStripped(JSONObject target, JSONObject source, boolean stripControlFields) {
        // A null source leaves target untouched, so target is returned as passed, even if it is
        // null.
        if (source != null) {
            int step = branchState + 45;
            branchSeed = step % 128;
            Iterator<String> keys;
            if ((step % 2 == 0 ? 55 : 38) != 38) {
                keys = source.keys();
                int length = ((Object[]) null).length;
            } else {
                keys = source.keys();
            }
            // Runs once per key in source; the ternary is just keys.hasNext().
            while ((keys.hasNext() ? 0 : 1) != 1) {
                int loopStep = branchState + 7;
                branchSeed = loopStep % 128;
                JSONException exception;
                if (loopStep % 2 == 0) {
                    String key = keys.next();
                    try {
                        // Values are stored as get returns them; nested objects are not cloned
                        // here, so target and source then share them. A successful put continues
                        // straight to the next key and skips the logging below.
                        target.put(key, source.get(key));
                        ((Object) null).hashCode();
                        continue;
                    } catch (JSONException e) {
                        exception = e;
                    }
                } else {
                    String key = keys.next();
                    try {
                        target.put(key, source.get(key));
                        continue;
                    } catch (JSONException e) {
                        exception = e;
                    }
                }
                // Reached only when get or put threw for this key; the failure is logged and the
                // loop goes on with the remaining keys.
                int tagShift = 2 - TextUtils.lastIndexOf("", '0', 0, 0);
                float zeroFloat = TypedValue.complexToFloat(0);
                String tag = unscrambleText(tagShift, true, "",
                        147 - (zeroFloat > 0.0F ? 1 : zeroFloat == 0.0F ? 0 : -1),
                        8 - TextUtils.indexOf("", '0', 0)).intern();
                int messageShift = 3 - Color.blue(0);
                long cpuTime = android.os.Process.getElapsedCpuTime();
                Logger.log(tag, unscrambleText(messageShift, true, "",
                        154 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), -16777197 - Color.rgb(0, 0, 0))
                        .intern(), exception);
            }
            // With stripping on, the key is removed after the merge, so it is absent from target
            // even when target already held it before the call.
            if ((stripControlFields ? 79 : 33) == 79) {
                int stripStep = branchState + 3;
                branchSeed = stripStep % 128;
                int stripParity = stripStep % 2;
                target.remove(StringDecoder2.decodedString44);
            }
        }
        // Every path ends here and returns the target argument.
        return target;
    }

    /**
     * Returns null for a null array; otherwise the elements come from toList, whose cast is
     * unchecked, so they keep whatever types the array holds.
     */
    private static List<String> toStringList(JSONArray json) {
        int step = branchSeed + 103;
        branchState = step % 128;
        if ((step % 2 != 0 ? 94 : 62) != 62) {
            int i = 20 / 0;
            int presence = json == null ? 59 : 91;
            if (presence != 59) {
                return toList(json);
            }
        } else if ((json == null ? 53 : 74) == 74) {
            // Taken when json is non-null; the ternary equals json != null.
            return toList(json);
        }
        int nextStep = branchSeed + 83;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        int exitStep = branchSeed + 27;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return null;
    }

    /**
     * Reads each element with opt and an unchecked cast to T; no element is converted.
     */
    public static <T> List<T> toList(JSONArray array) {
        List<T> list = toListWith(array, new ItemReader<T>() {
            @Override
            public final T readItem(JSONArray json, int index) {
                // A JSON null entry yields JSONObject.NULL, not a Java null, so toListWith keeps
                // it in the list.
                return (T) json.opt(index);
            }
        });
        int step = branchSeed + 27;
        branchState = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            return list;
        }
        ((Object) null).hashCode();
        return list;
    }

    /**
     * Builds a new list by asking reader for each index in order, and returns null when the array
     * is null.
     */
    public static <T> List<T> toListWith(JSONArray json, ItemReader<T> reader) {
        int step = branchSeed + 1;
        branchState = step % 128;
        int parity = step % 2;
        if ((parity != 0 ? 1 : 0) != 1) {
            if (json == null) {
                return null;
            }
        } else {
            int trap = 23 / 0;
            if (json == null) {
                return null;
            }
        }
        // A fresh ArrayList is returned on every call, so callers may change it without affecting
        // the array.
        List<T> arrayList = new ArrayList<>();
        int i = 0;
        while (i < json.length()) {
            int loopStep = branchState + 85;
            branchSeed = loopStep % 128;
            int loopParity = loopStep % 2;
            T item = reader.readItem(json, i);
            // Only a Java null from the reader is dropped. For example, a reader that yields "a",
            // null, "b" produces a list of size two.
            if ((item != null ? 22 : 70) == 22) {
                arrayList.add(item);
            }
            i++;
        }
        int exitStep = branchSeed + 21;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return arrayList;
    }

    /**
     * Reads an array stored under key; object itself must not be null.
     */
    public static List<String> getStringList(JSONObject object, String key, List<String> defaultValue) {
        // optJSONArray gives null both for a missing key and for a value that is not an array, and
        // both cases fall back to defaultValue.
        JSONArray json = object.optJSONArray(key);
        if ((json == null ? 30 : 19) != 30) {
            return toStringList(json);
        }
        int step = branchState + 35;
        branchSeed = step % 128;
        int parity = step % 2;
        int nextStep = branchSeed + 15;
        branchState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
            int i = 90 / 0;
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Shortens every string in a nested object with no exclusions; trimString uses it to recurse
     * into child objects.
     */
    private static void truncateAll(JSONObject json, int maxLength) {
        int step = branchState + 59;
        branchSeed = step % 128;
        int marker = step % 2 == 0 ? 1 : 7;
        truncateStrings(json, maxLength, null);
        if (marker == 1) {
            int length = ((Object[]) null).length;
        }
        int exitStep = branchState + 33;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Shortens the string values of json in place to at most maxLength characters plus a suffix.
     * Keys in excludeNames are skipped, but only at this top level, because nested objects go
     * through truncateAll.
     */
    public static void truncateStrings(JSONObject json, int maxLength, List<String> excludeNames) {
        int step = branchSeed + 23;
        branchState = step % 128;
        JSONArray names;
        if (step % 2 != 0) {
            names = json.names();
            ((Object) null).hashCode();
            if (names == null) {
                return;
            }
        } else {
            // names() is null for an object with no keys, so there is nothing to do.
            names = json.names();
            if ((names != null ? 1 : 0) == 0) {
                return;
            }
        }
        int nextStep = branchSeed + 7;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        try {
            int i = 0;
            while (i < names.length()) {
                int loopStep = branchSeed + 113;
                branchState = loopStep % 128;
                int loopParity = loopStep % 2;
                // optString returns the name at this position; names() holds only keys, so every
                // name is a real key of json.
                String key = names.optString(i);
                // A null excludeNames means no key is skipped.
                if (!((excludeNames != null ? 52 : 34) == 52 && excludeNames.contains(key))) {
                    truncateField(json, key, maxLength);
                    int fieldStep = branchSeed + 13;
                    branchState = fieldStep % 128;
                    int fieldParity = fieldStep % 2;
                }
                i++;
            }
        } catch (JSONException e) {
            String tag = unscrambleText(3 - (android.os.Process.getThreadPriority(0) + 20 >> 6), true, "",
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 147, 9 - TextUtils.indexOf("", "")).intern();
            int messageShift = 3 - View.MeasureSpec.getMode(0);
            int messageOffset = 152 - TextUtils.indexOf("", '0', 0);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            Logger.log(tag, unscrambleText(messageShift, true, "", messageOffset,
                    20 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern(), e);
        }
    }

    /**
     * Replaces one field with its shortened form, recursing into nested containers through
     * trimString.
     */
    private static void truncateField(JSONObject json, String key, int maxLength) throws JSONException {
        int step = branchSeed + 81;
        branchState = step % 128;
        String value;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            // trimString returns null for objects, arrays and non-string values; containers have
            // already been changed in place by then, so nothing more is written.
            value = trimString(json.opt(key), maxLength);
            if (value == null) {
                return;
            }
        } else {
            value = trimString(json.opt(key), maxLength);
            int trap = 51 / 0;
            if (value == null) {
                return;
            }
        }
        // An empty result is stored as null, and org.json's put with a null value removes the key,
        // so empty string fields disappear from the object.
        if ((value.equals("") ? 98 : 79) == 98) {
            value = null;
            int emptyStep = branchSeed + 45;
            branchState = emptyStep % 128;
            int emptyParity = emptyStep % 2;
        }
        // Overwrites the original string with its possibly shortened form.
        json.put(key, value);
    }

    /**
     * Visits every index of the array once and shortens string items in place.
     */
    private static void truncateArray(JSONArray json, int maxLength) throws JSONException {
        int step = branchSeed + 93;
        branchState = step % 128;
        int parity = step % 2;
        for (int i = 0; (i < json.length() ? 1 : 0) == 1; i++) {
            int loopStep = branchState + 5;
            branchSeed = loopStep % 128;
            int loopParity = loopStep % 2;
            truncateArrayItem(json, i, maxLength);
        }
    }

    /**
     * Handles one array slot; unlike truncateField, an empty string is written back and not
     * removed.
     */
    private static void truncateArrayItem(JSONArray json, int index, int maxLength) throws JSONException {
        int step = branchState + 43;
        branchSeed = step % 128;
        int parity = step % 2;
        String value = trimString(json.opt(index), maxLength);
        // Only string items come back non-null, so only they are rewritten; nested containers were
        // changed in place by trimString.
        if ((value != null ? 85 : 4) != 4) {
            json.put(index, value);
        }
        int exitStep = branchSeed + 111;
        branchState = exitStep % 128;
        if ((exitStep % 2 != 0 ? 60 : 43) != 43) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Dispatches on the value's type: containers are processed recursively and give null,
     * non-strings give null, and strings give the text to store back.
     */
    private static String trimString(Object value, int maxLength) throws JSONException {
        int step = branchSeed + 13;
        branchState = step % 128;
        int parity = step % 2;
        if (parity != 0) {
            boolean inst = value instanceof JSONObject;
            int length = ((Object[]) null).length;
            int flag = inst ? 0 : 1;
            if (flag != 1) {
                truncateAll((JSONObject) value, maxLength);
                return null;
            }
        } else if ((value instanceof JSONObject ? 1 : 0) == 1) {
            truncateAll((JSONObject) value, maxLength);
            return null;
        }
        // A JSONArray value is shortened in place item by item, and null is returned for the same
        // reason.
        if (value instanceof JSONArray) {
            truncateArray((JSONArray) value, maxLength);
            int arrayStep = branchSeed + 1;
            branchState = arrayStep % 128;
            int arrayParity = arrayStep % 2;
            return null;
        }
        // Numbers, booleans, JSONObject.NULL and null are left alone.
        if ((value instanceof String ? 1 : 0) != 1) {
            return null;
        }
        int stringStep = branchSeed + 3;
        branchState = stringStep % 128;
        String str;
        if ((stringStep % 2 != 0 ? 0 : 1) != 0) {
            str = (String) value;
            // Strings within the limit are returned unchanged, so truncateField writes back an
            // equal value.
            if (str.length() <= maxLength) {
                return str;
            }
        } else {
            str = (String) value;
            int length = str.length();
            int trap = 26 / 0;
            if (length <= maxLength) {
                return str;
            }
        }
        // Keeps the first maxLength characters and appends a suffix. For maxLength 3, "abcdef"
        // becomes "abc" followed by the suffix; a negative maxLength makes substring throw.
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(str.substring(0, maxLength));
        stringBuilder2.append(unscrambleText(Color.green(0) + 5, false, "", Color.blue(0) + 138, 14 - View.getDefaultSize(0, 0)).intern());
        return stringBuilder2.toString();
    }

    /**
     * Maps each key to its value as text: numbers and booleans come back in text form, and a
     * missing value becomes the fallback null.
     */
    public static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = toMap(json, new ValueExtractor<String>() {
            @Override
            public final String extractValue(JSONObject json, String key) {
                return json.optString(key, null);
            }
        });
        int step = branchState + 39;
        branchSeed = step % 128;
        int parity = step % 2;
        return map;
    }

    /**
     * Returns null for a null object; otherwise a new HashMap with one entry per top-level key, in
     * no particular order.
     */
    public static <T> Map<String, T> toMap(JSONObject json, ValueExtractor<T> extractor) {
        int step = branchState + 97;
        branchSeed = step % 128;
        int parity = step % 2;
        if (json != null) {
            Map<String, T> result = new HashMap<>();
            Iterator<String> keys = json.keys();
            while ((keys.hasNext() ? 34 : 17) != 17) {
                int loopStep = branchSeed + 119;
                branchState = loopStep % 128;
                int loopParity = loopStep % 2;
                String key = keys.next();
                // The extractor may return null, and HashMap stores that as an entry rather than
                // dropping the key.
                result.put(key, extractor.extractValue(json, key));
            }
            return result;
        }
        return null;
    }

    /**
     * Always returns an object; on a JSONException it keeps whatever fields were added before the
     * failure.
     */
    public static JSONObject buildInfoJson(int versionCode, int level, long timestamp1, long timestamp2) {
        JSONObject json = new JSONObject();
        // The labelled block lets a successful branch break past the shared logging code that
        // follows.
        filled:
        {
            JSONException exception;
            // The test is timestamp1 > -1, so a non-negative timestamp1 takes the first branch,
            // which stores versionCode, level, timestamp1 and timestamp2 under four run-time keys.
            if ((timestamp1 > -1L ? 33 : 15) != 15) {
                int step = branchState + 53;
                branchSeed = step % 128;
                int parity = step % 2;
                try {
                    int firstShift = -TextUtils.lastIndexOf("", '0', 0, 0);
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    json.put(unscrambleText(firstShift, false, "",
                            (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 173,
                            ExpandableListView.getPackedPositionType(0L) + 1).intern(), versionCode);
                    json.put(unscrambleText(-ImageFormat.getBitsPerPixel(0), false, "",
                            175 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 1 - KeyEvent.normalizeMetaState(0))
                            .intern(), level);
                    json.put(unscrambleText(-android.os.Process.getGidForName(""), false, "",
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 170,
                            (ViewConfiguration.getEdgeSlop() >> 16) + 1).intern(), timestamp1);
                    int fourthShift = KeyEvent.keyCodeFromString("") + 1;
                    int fourthOffset = View.MeasureSpec.getMode(0) + 171;
                    float zeroFloat = TypedValue.complexToFloat(0);
                    json.put(unscrambleText(fourthShift, false, "", fourthOffset,
                            1 - (zeroFloat > 0.0F ? 1 : zeroFloat == 0.0F ? 0 : -1)).intern(), timestamp2);
                    break filled;
                } catch (JSONException e) {
                    exception = e;
                }
            } else {
                // A negative timestamp1 ignores all four arguments and stores -1 under four keys.
                try {
                    int firstShift = 1 - TextUtils.getCapsMode("", 0, 0);
                    int firstOffset = (ViewConfiguration.getTouchSlop() >> 8) + 174;
                    float minVolume = AudioTrack.getMinVolume();
                    json.put(unscrambleText(firstShift, false, "", firstOffset,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1).intern(), -1);
                    int secondShift = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1;
                    int secondOffset = 175 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    json.put(unscrambleText(secondShift, false, "", secondOffset,
                            cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1).intern(), -1);
                    int thirdShift = View.resolveSize(0, 0) + 1;
                    float zeroFloat = TypedValue.complexToFloat(0);
                    json.put(unscrambleText(thirdShift, false, "",
                            (zeroFloat > 0.0F ? 1 : zeroFloat == 0.0F ? 0 : -1) + 170,
                            1 - ExpandableListView.getPackedPositionType(0L)).intern(), -1);
                    int fourthShift = -ImageFormat.getBitsPerPixel(0);
                    int fourthOffset = 219 - AndroidCharacter.getMirror('0');
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    json.put(unscrambleText(fourthShift, false, "", fourthOffset,
                            zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern(), -1);
                    break filled;
                } catch (JSONException e) {
                    exception = e;
                }
            }
            // Reached only when a put threw; the tag and message are produced by unscrambleText
            // and logged together with the exception.
            int tagShift = (KeyEvent.getMaxKeyCode() >> 16) + 3;
            int tagOffset = (ViewConfiguration.getTapTimeout() >> 16) + 147;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            String tag = unscrambleText(tagShift, true, "", tagOffset,
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 8).intern();
            int messageShift = (ViewConfiguration.getEdgeSlop() >> 16) + 20;
            int messageOffset = Color.alpha(0) + 152;
            float maxVolume = AudioTrack.getMaxVolume();
            Logger.log(tag, unscrambleText(messageShift, true, "", messageOffset,
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 28).intern(), exception);
        }
        int exitStep = branchState + 71;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return json;
    }

    /**
     * True when value fully matches at least one pattern in the array; false for a null value, a
     * null array or an empty array.
     */
    public static boolean matchesAny(String value, JSONArray jsonArray) {
        if (value != null && jsonArray != null) {
            int step = branchState + 67;
            branchSeed = step % 128;
            int parity = step % 2;
            for (int i = 0; i < jsonArray.length(); i++) {
                int loopStep = branchSeed + 33;
                branchState = loopStep % 128;
                if ((loopStep % 2 != 0 ? 5 : 32) != 5) {
                    // String.matches needs the whole value to match. For "abc", the pattern "a"
                    // fails but "a.*" succeeds. An invalid pattern throws PatternSyntaxException
                    // out of this method.
                    if ((value.matches(jsonArray.optString(i)) ? 0 : 1) == 1) {
                        continue;
                    }
                } else {
                    boolean result = value.matches(jsonArray.optString(i));
                    int length = ((Object[]) null).length;
                    if ((result ? 41 : 17) == 17) {
                        continue;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Scans keyPriority in order and returns the first entry that exists in json. For keys
     * ["x","y"] and an object holding only y, the result is "y"; null when none match or either
     * argument is null.
     */
    public static String firstPresentKey(JSONObject json, JSONArray keyPriority) {
        if (json != null) {
            if ((keyPriority != null ? 0 : 1) != 1) {
                int step = branchSeed + 77;
                branchState = step % 128;
                int parity = step % 2;
                for (int i = 0; i < keyPriority.length(); i++) {
                    String key = keyPriority.optString(i);
                    // has is true for a key whose value is JSON null too, so such a key still
                    // counts as present.
                    if ((json.has(key) ? 96 : 95) == 95) {
                        continue;
                    }
                    int foundStep = branchSeed + 43;
                    branchState = foundStep % 128;
                    int foundParity = foundStep % 2;
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * Simple text unscrambling.
     */
    private static String unscrambleText(int lengthDelta, boolean reverseSuffix, String data, int threshold, int modulus) {
        // Builds a string of modulus characters from data, shifting each character by threshold
        // minus constInt54, then rotating and optionally reversing the result.
        char[] chars = data != null ? data.toCharArray() : null;
        // CipherState's static index and working fields are shared by every caller, so the whole
        // transform runs under its lock.
        synchronized (CipherState.lock) {
            char[] out = new char[modulus];
            // The index is reset on each call because it is left at modulus by the previous one.
            CipherState.index = 0;

            while (CipherState.index < modulus) {
                // Each output character is the input character at the same position, plus
                // threshold, minus constInt54, narrowed to a char.
                CipherState.current = chars[CipherState.index];
                out[CipherState.index] = (char) (CipherState.current + threshold);
                out[CipherState.index] = (char) (out[CipherState.index] - constInt54);
                CipherState.index++;
            }

            // A positive lengthDelta rotates the result left by that many places; zero or a
            // negative value skips the rotation.
            if (lengthDelta > 0) {
                CipherState.shift = lengthDelta;
                char[] tmp = new char[modulus];
                System.arraycopy(out, 0, tmp, 0, modulus);
                // For modulus 5 and shift 2, [a,b,c,d,e] becomes [c,d,e,a,b]. The first two
                // characters move to the end and the rest move to the front.
                System.arraycopy(tmp, 0, out, modulus - CipherState.shift, CipherState.shift);
                System.arraycopy(tmp, CipherState.shift, out, 0, modulus - CipherState.shift);
            }

            // Reversal runs after the rotation, so [c,d,e,a,b] becomes [b,a,e,d,c].
            if (reverseSuffix) {
                char[] reversed = new char[modulus];
                CipherState.index = 0;
                while (CipherState.index < modulus) {
                    reversed[CipherState.index] = out[modulus - CipherState.index - 1];
                    CipherState.index++;
                }
                out = reversed;
            }

            // A new String is built from the final buffer, so later calls reusing the shared state
            // do not change it.
            return new String(out);
        }
    }

    /**
     * Callback for toMap that turns the value stored under a key into the map's value.
     */
    public interface ValueExtractor<T> {
        T extractValue(JSONObject json, String key);
    }

    /**
     * Callback for toListWith that reads one element; returning null leaves the element out of the
     * list.
     */
    public interface ItemReader<T> {
        T readItem(JSONArray container, int index);
    }
}
