package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class SubscriptionPredicate implements Predicate {

    private EventSource source;
    private ExecutionContext scope;
    private UiDispatcher dispatcher;
    private List args;

    SubscriptionPredicate(EventSource eventSource, ExecutionContext executionContext, UiDispatcher uiDispatcher, List list) {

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
