/*
 * Builds the fixtures the bridge tests share: a ConfigChain over an empty CampaignConfig, a
 * BridgeContext wired to a fresh AdLoader and Caches, and script functions parsed from source
 * text. run turns an argument map into the function's parameter names and the call's arguments,
 * then returns the unwrapped value of the call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.objenesis.ObjenesisStd;

/** Test helpers: a campaign built as AdLoader builds one, and scripts run as script functions of a config. */
final class Scripts {

    static ConfigChain chain(String name, ConfigChain parent) {
        return new ConfigChain(new CampaignConfig("config", name, new JSONObject()), parent);
    }

    static BridgeContext campaign(ConfigChain chain, AdListener host) {
        return campaign(chain, host, null);
    }

    /** A campaign whose loader and scripts use that network adapter. */
    static BridgeContext campaign(ConfigChain chain, AdListener host, AdapterInstance adapter) {
        Application app = RuntimeEnvironment.getApplication();
        // The loader gets an empty JSON remote config and its own Cache, separate from the
        // context's Cache.
        AdLoader loader = new AdLoader(app, new RemoteConfig("{}", null), host, new Cache(), adapter);
        // The execution context starts with an empty variable map.
        return new BridgeContext(loader, new Cache(), adapter, chain, new ExecutionContext(new HashMap<String, Object>(), null, true));
    }

    static Expression parse(String source) {
        // "tag" and "test" become the prefix of any parse error message, as in "tag/test:1: ".
        return new ExpressionBuilder("tag", "test").build(TokenParser.parse("tag", "test", source));
    }

    /** A script function over the parsed source, its fields set as its constructor sets them from a config. */
    static FunctionCall function(String source, List<String> argNames) throws ReflectiveOperationException {
        // Objenesis creates the instance without running a constructor; the array then holds field
        // names and their values in pairs, set by reflection.
        FunctionCall function = new ObjenesisStd().newInstance(FunctionCall.class);
        Object[] fields = {"name", "test", "handler", parse(source), "argNames", argNames.toArray(new String[0])};
        for (int i = 0; i < fields.length; i += 2) {
            Field field = FunctionCall.class.getDeclaredField((String) fields[i]);
            field.setAccessible(true);
            field.set(function, fields[i + 1]);
        }
        return function;
    }

    static Object run(String source, Map<String, Object> args, BridgeContext context) {
        try {
            // Keys and values come from the same HashMap, so their iteration orders match and each
            // argument lines up with its name.
            FunctionCall function = function(source, new ArrayList<>(args.keySet()));
            return function.call(BridgeContext.getScriptRuntime(context), context, new ArrayList<>(args.values())).getValue();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    static Object run(String source, BridgeContext context) {
        return run(source, new HashMap<String, Object>(), context);
    }
}
