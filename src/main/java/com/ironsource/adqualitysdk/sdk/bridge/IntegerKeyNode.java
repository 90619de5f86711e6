package com.ironsource.adqualitysdk.sdk.bridge;

public final class IntegerKeyNode extends ConstantValue<Integer> {
    public IntegerKeyNode(final Integer n, final EventKey eventKey) {
        super(n, eventKey);
    }
}
