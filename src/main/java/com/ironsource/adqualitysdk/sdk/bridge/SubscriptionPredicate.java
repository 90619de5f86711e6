package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class SubscriptionPredicate implements Predicate {

    private FunctionResolver source;
    private ExecutionContext scope;
    private BridgeContext dispatcher;
    private List args;

    SubscriptionPredicate(FunctionResolver eventSource, ExecutionContext executionContext, BridgeContext uiDispatcher, List list) {

        this.source = eventSource;
        this.scope = executionContext;
        this.dispatcher = uiDispatcher;
        this.args = list;
    }

    @Override
    public final boolean matches(Deferred deferred) {
        return this.source.getMatcher().evaluate(deferred, this.scope, this.dispatcher, this.args);
    }
}
