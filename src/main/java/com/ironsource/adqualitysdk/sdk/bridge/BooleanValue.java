/*
 * Constant node that holds a Boolean literal and evaluates to it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class BooleanValue extends ConstantValue<Boolean> {
    public BooleanValue(Boolean bool, EventKey eventKey) {
        super(bool, eventKey);
    }
}
