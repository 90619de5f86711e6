package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonFunctions extends BaseFunction {
    public static String invokeMethod(BridgeContext ch, List<Object> list) {
        if (!(list.get(0) instanceof Class)) {
            Object arg = getArg(list, 0, Object.class);
            if (list.get(1) instanceof List) {
                return ch.getJsonHandler().invoke(arg, new JSONArray(getArg(list, 1, List.class)));
            }
            if (list.get(1) instanceof JSONArray) {
                return ch.getJsonHandler().invoke(arg, getArg(list, 1, JSONArray.class));
            }
            return ch.getJsonHandler().invoke(arg, getArg(list, 1, String.class));
        }
        return ch.getJsonHandler().invoke(getArg(list, 0, Class.class), getArg(list, 1, String.class));
    }

    public static String evaluateString(BridgeContext ch, List<Object> list) {
        return ch.getJsonHandler().evaluate(getArg(list, 0, String.class));
    }

    public static String evaluateStringPair(BridgeContext ch, List<Object> list) {
        return ch.getJsonHandler().evaluatePair(getArg(list, 0, String.class), getArg(list, 1, String.class));
    }

    public static List<String> queryList(BridgeContext ch, List<Object> list) {
        return ch.getJsonHandler().query(getArg(list, 0, String.class), getArg(list, 1, String.class));
    }

    public static int countMatches(BridgeContext ch, List<Object> list) {
        return ch.getJsonHandler().count(getArg(list, 0, String.class), getArg(list, 1, String.class));
    }

    public static List<String> queryListWithLimit(BridgeContext ch, List<Object> list) {
        return ch.getJsonHandler().query(getArg(list, 0, Object.class), getArg(list, 1, List.class), getArg(list, 2, Integer.class).intValue());
    }

    public static List<String> queryListOrArray(BridgeContext ch, List<Object> list) {
        String arg = getArg(list, 0, String.class);
        if (list.get(1) instanceof String) {
            return ch.getJsonHandler().select(arg, getArg(list, 1, String.class));
        }
        return ch.getJsonHandler().query(arg, new JSONArray(getArg(list, 1, List.class)));
    }

    public static String evaluateWithArray(BridgeContext ch, List<Object> list) {
        return ch.getJsonHandler().evaluate(getArg(list, 0, String.class), new JSONArray(getArg(list, 1, List.class)));
    }

    public static boolean checkWithArray(BridgeContext ch, List<Object> list) {
        return ch.getJsonHandler().check(getArg(list, 0, String.class), new JSONArray(getArg(list, 1, List.class)));
    }

    public static String evaluateObjectWithArray(BridgeContext ch, List<Object> list) {
        return ch.getJsonHandler().evaluate(getArg(list, 0, JSONObject.class), new JSONArray(getArg(list, 1, List.class)));
    }

    public static String evaluateStringWithArray(BridgeContext ch, List<Object> list) {
        return ch.getJsonHandler().resolve(getArg(list, 0, String.class), new JSONArray(getArg(list, 1, List.class)));
    }
}
