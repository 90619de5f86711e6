/*
 * Constant node that holds a Double literal and evaluates to it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DoubleValue extends ConstantValue<Double> {
    public DoubleValue(Double d, EventKey eventKey) {
        super(d, eventKey);
    }
}
