/*
 * Wraps an int as an Object through of, so get always returns a boxed Integer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A number a script sets on a JsBridge, put in its JSON as it is. */
final class Value {
    private final Object value;

    private Value(Object value) {
        this.value = value;
    }

    static Value of(int value) {
        return new Value(value);
    }

    final Object get() {
        return this.value;
    }
}
