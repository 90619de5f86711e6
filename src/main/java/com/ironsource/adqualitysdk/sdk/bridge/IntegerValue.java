/*
 * A constant script value that holds an Integer together with its EventKey.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class IntegerValue extends ConstantValue<Integer> {
    public IntegerValue(final Integer n, final EventKey eventKey) {
        super(n, eventKey);
    }
}
