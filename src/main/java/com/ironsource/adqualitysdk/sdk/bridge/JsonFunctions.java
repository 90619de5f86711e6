/*
 * Static bridge functions that unpack positional arguments from a List<Object> and pass each set
 * to a method on the BridgeContext's host, returning that result directly. Where an argument
 * arrives as a Java List it is wrapped in an org.json JSONArray before the host call, and no
 * method keeps state between calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonFunctions extends BaseFunction {
    public static String invokeMethod(BridgeContext ch, List<Object> list) {
        // A Class at index 0 selects the class-level lookup; otherwise index 0 is taken as an
        // object and the type of index 1 picks the host method, so index 1 must exist on every
        // path.
        if (!(list.get(0) instanceof Class)) {
            Object arg = arg(list, 0, Object.class);
            if (list.get(1) instanceof List) {
                // A List at index 1 is wrapped in a JSONArray, a JSONArray is passed through as
                // is, and any other value is read as a String.
                return ch.getHost().getStringFromObject(arg, new JSONArray(arg(list, 1, List.class)));
            }
            if (list.get(1) instanceof JSONArray) {
                return ch.getHost().getStringFromObject(arg, arg(list, 1, JSONArray.class));
            }
            return ch.getHost().getObjectString(arg, arg(list, 1, String.class));
        }
        return ch.getHost().getClassString(arg(list, 0, Class.class), arg(list, 1, String.class));
    }

    public static String evaluateString(BridgeContext ch, List<Object> list) {
        return ch.getHost().trimString(arg(list, 0, String.class));
    }

    public static String evaluateStringPair(BridgeContext ch, List<Object> list) {
        return ch.getHost().joinStrings(arg(list, 0, String.class), arg(list, 1, String.class));
    }

    public static List<String> queryList(BridgeContext ch, List<Object> list) {
        return ch.getHost().splitStrings(arg(list, 0, String.class), arg(list, 1, String.class));
    }

    public static int countMatches(BridgeContext ch, List<Object> list) {
        return ch.getHost().compareStrings(arg(list, 0, String.class), arg(list, 1, String.class));
    }

    public static List<String> queryListWithLimit(BridgeContext ch, List<Object> list) {
        // Takes three arguments: an object, a List passed through without wrapping, and an Integer
        // unboxed to int.
        return ch.getHost().collectStrings(arg(list, 0, Object.class), arg(list, 1, List.class), arg(list, 2, Integer.class).intValue());
    }

    public static List<String> queryListOrArray(BridgeContext ch, List<Object> list) {
        String arg = arg(list, 0, String.class);
        // A String at index 1 goes to splitStringsAlt; any other value is read as a List and
        // wrapped in a JSONArray for splitToList.
        if (list.get(1) instanceof String) {
            return ch.getHost().splitStringsAlt(arg, arg(list, 1, String.class));
        }
        return ch.getHost().splitToList(arg, new JSONArray(arg(list, 1, List.class)));
    }

    public static String evaluateWithArray(BridgeContext ch, List<Object> list) {
        return ch.getHost().getStringFromArray(arg(list, 0, String.class), new JSONArray(arg(list, 1, List.class)));
    }

    public static boolean checkWithArray(BridgeContext ch, List<Object> list) {
        return ch.getHost().hasJsonArray(arg(list, 0, String.class), new JSONArray(arg(list, 1, List.class)));
    }

    public static String evaluateObjectWithArray(BridgeContext ch, List<Object> list) {
        return ch.getHost().getJsonArrayString(arg(list, 0, JSONObject.class), new JSONArray(arg(list, 1, List.class)));
    }

    public static String evaluateStringWithArray(BridgeContext ch, List<Object> list) {
        return ch.getHost().getStringFromArrayAlt(arg(list, 0, String.class), new JSONArray(arg(list, 1, List.class)));
    }
}
