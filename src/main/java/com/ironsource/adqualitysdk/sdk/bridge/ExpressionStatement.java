/*
 * Wraps a single Node so it can stand as a statement; evaluating runs the node and passes its
 * result through unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A statement that runs one expression; its value is the expression's.
 */
public class ExpressionStatement extends Expression {
    private final Node delegate;

    public ExpressionStatement(Node delegate) {
        this.delegate = delegate;
    }

    public final Node getDelegate() {
        return this.delegate;
    }

    @Override
    public ScriptValue evaluate(ExecutionContext executionContext, BridgeContext bridgeContext) {
        // A null delegate yields an empty ScriptValue instead of failing, and toString then prints
        // "null".
        if (this.delegate == null) {
            return new ScriptValue(null);
        }
        return this.delegate.run(executionContext, bridgeContext);
    }

    @Override
    public String toString() {
        return String.valueOf(this.delegate);
    }
}
