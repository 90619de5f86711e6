package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class Expression {
    public abstract ScriptValue evaluate(ScriptScope scriptScope, BridgeContext bridgeContext);
}
