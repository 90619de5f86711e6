/*
 * Adapts a FunctionResolver's matcher to the Predicate interface: matches passes each Deferred to
 * the matcher's evaluate, together with the captured scope, dispatcher and extra arguments, and
 * returns its result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class SubscriptionPredicate implements Predicate {

    private FunctionResolver resolver;
    private ExecutionContext scope;
    private BridgeContext dispatcher;
    private List args;

    SubscriptionPredicate(FunctionResolver resolver, ExecutionContext executionContext, BridgeContext dispatcher, List list) {

        this.resolver = resolver;
        this.scope = executionContext;
        this.dispatcher = dispatcher;
        this.args = list;
    }

    @Override
    public final boolean matches(Deferred deferred) {
        return this.resolver.getMatcher().evaluate(deferred, this.scope, this.dispatcher, this.args);
    }
}
