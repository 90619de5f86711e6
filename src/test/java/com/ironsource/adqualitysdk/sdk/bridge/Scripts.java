package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Test helpers: a campaign built as AdLoader builds one, and scripts parsed and run as FunctionCall runs them. */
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
        AdLoader loader = new AdLoader(app, new RemoteConfig("{}", null), host, new Cache(), adapter);
        return new BridgeContext(loader, new Cache(), adapter, chain, new ExecutionContext(new HashMap<String, Object>(), null, true));
    }

    static Expression parse(String source) {
        return new ExpressionBuilder("tag", "test").build(TokenParser.parse("tag", "test", source));
    }

    static Object run(String source, Map<String, Object> args, BridgeContext context) {
        ExecutionContext global = BridgeContext.getScriptRuntime(context);
        return parse(source).evaluate(new ExecutionContext(args, global.getScope()), context).getValue();
    }

    static Object run(String source, BridgeContext context) {
        return run(source, new HashMap<String, Object>(), context);
    }
}
