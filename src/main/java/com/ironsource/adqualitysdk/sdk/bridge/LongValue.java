/*
 * Constant node that holds a Long literal and evaluates to it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class LongValue extends ConstantValue<Long> {
    public LongValue(Long l, EventKey eventKey) {
        super(l, eventKey);
    }
}
