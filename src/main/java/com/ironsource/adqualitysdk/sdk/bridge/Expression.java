/*
 * Abstract script node that evaluates to a ScriptValue given both contexts.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class Expression {
    public abstract ScriptValue evaluate(ExecutionContext executionContext, BridgeContext bridgeContext);
}
