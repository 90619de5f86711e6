/*
 * JSON bridge functions. Merging and processing go through the host, while getStoredJson and
 * setJsonValue read and replace a single JSONObject held on the BridgeContext.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public final class JsonHandler extends BaseFunction {
    public static JSONObject mergeJsonData(BridgeContext context, List<Object> args) {
        JSONObject target = arg(args, 0, JSONObject.class);
        JSONObject source = arg(args, 1, JSONObject.class);
        // overwrite defaults to true when no third argument is given, and mergeJsonData itself
        // always returns null.
        boolean overwrite = args.size() > 2 ? arg(args, 2, Boolean.class).booleanValue() : true;
        context.getHost().mergeJsonWithFlag(target, source, overwrite);
        return null;
    }
    public static JSONObject getJsonValue(BridgeContext context, List<Object> args) {
        return context.getHost().processJson(arg(args, 0, JSONObject.class));
    }
    public static boolean hasJsonValue(BridgeContext context, List<Object> args) {
        // The host's isJsonEmpty result is returned unchanged.
        return context.getHost().isJsonEmpty(arg(args, 0, JSONObject.class));
    }
    public static JSONObject getStoredJson(BridgeContext context) {
        return context.getStoredJson();
    }
    public static Object setJsonValue(BridgeContext context, List<Object> args) {
        context.setStoredJson(arg(args, 0, JSONObject.class));
        return null;
    }
}
