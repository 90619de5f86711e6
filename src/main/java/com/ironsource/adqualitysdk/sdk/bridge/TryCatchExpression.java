/*
 * Script try/catch node. It evaluates the try block in a new ExecutionContext built from the
 * caller's scope. If that throws anything, including Errors, and a catch block exists, the catch
 * block runs in a new scope whose variables hold the throwable under the decoded errorKey name,
 * with the caller's scope as parent. It returns whichever block's value was produced, otherwise a
 * ScriptValue wrapping null. equals and hashCode compare all three fields, treating null fields as
 * equal to each other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class TryCatchExpression extends Expression {
    private Block tryExpression;
    private Block catchExpression;
    private VariableReference errorKey;

    public TryCatchExpression(Block tryExpression, Block catchExpression, VariableReference errorKey) {
        this.tryExpression = tryExpression;
        this.catchExpression = catchExpression;
        this.errorKey = errorKey;
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext scriptScope, BridgeContext bridgeContext) {
        ExecutionContext catchScope;
        try {
            if (this.tryExpression != null) {
                return this.tryExpression.evaluate(new ExecutionContext(scriptScope), bridgeContext);
            }
        } catch (Throwable th) {
            if (this.catchExpression != null) {
                Map<String, Object> variables = new HashMap<>();
                if (this.errorKey != null) {
                    // The binding name is the errorKey text passed through StringDecoder; without
                    // an errorKey the catch block runs with an empty variable map.
                    variables.put(StringDecoder.decode(this.errorKey.getText()), th);
                }
                // Parented on the caller's scope, not on the try block's scope, so nothing the try
                // block defined is visible here.
                catchScope = new ExecutionContext(variables, scriptScope);
            } else {
                catchScope = null;
            }
            // With no catch block the throwable is dropped and control falls through to the null
            // result.
            if (this.catchExpression != null) {
                return this.catchExpression.evaluate(catchScope, bridgeContext);
            }
        }
        // Reached when the try block is null or when an exception occurred and there is no catch
        // block.
        return new ScriptValue(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TryCatchExpression tryCatchExpression = (TryCatchExpression) obj;
        if (this.tryExpression != null) {
            if (!this.tryExpression.equals(tryCatchExpression.tryExpression)) {
                return false;
            }
        } else if (tryCatchExpression.tryExpression != null) {
            return false;
        }
        if (this.catchExpression != null) {
            if (!this.catchExpression.equals(tryCatchExpression.catchExpression)) {
                return false;
            }
        } else if (tryCatchExpression.catchExpression != null) {
            return false;
        }
        if (this.errorKey != null) {
            return this.errorKey.equals(tryCatchExpression.errorKey);
        }
        if (tryCatchExpression.errorKey == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int tryHash;
        int catchHash;
        int keyHash = 0;
        if (this.tryExpression != null) {
            tryHash = this.tryExpression.hashCode();
        } else {
            tryHash = 0;
        }
        // Uses the 31-multiplier scheme over the same fields equals checks; a null field
        // contributes 0, so a node with all three fields null hashes to 0.
        int result = tryHash * 31;
        if (this.catchExpression != null) {
            catchHash = this.catchExpression.hashCode();
        } else {
            catchHash = 0;
        }
        result = (result + catchHash) * 31;
        if (this.errorKey != null) {
            keyHash = this.errorKey.hashCode();
        }
        return result + keyHash;
    }
}
