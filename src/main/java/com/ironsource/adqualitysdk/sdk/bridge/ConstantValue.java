/*
 * Leaf node for a literal value; the typed subclasses fix what that value's type is. evaluate
 * wraps the stored value in a new ScriptValue on every call and reads neither context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class ConstantValue<T> extends Node {
    private T value;

    public ConstantValue(T t, EventKey eventKey) {
        super(eventKey);
        this.value = t;
    }

    @Override
    public String toString() {
        return this.value + "";
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext executionContext, BridgeContext bridgeContext) {
        return new ScriptValue(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality requires the same concrete class, so a LongValue and a DoubleValue never match
        // even if their numbers are equal; two null values count as equal.
        if (obj != null && getClass() == obj.getClass()) {
            ConstantValue constantValue = (ConstantValue) obj;
            T t = this.value;
            Object t2 = constantValue.value;
            if (t != null) {
                return t.equals(t2);
            }
            if (t2 == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, which stays consistent with equals treating two nulls as
        // equal.
        int i = 0;
        T t = this.value;
        if (t != null) {
            i = t.hashCode();
        }
        return i;
    }
}
