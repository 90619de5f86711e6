/*
 * Lets scripts call methods by name: the implementer picks the behavior from the name string and
 * the runtime argument list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * An object whose methods scripts call by name: x.name(args).
 */
public interface Dispatcher {
    Object invoke(String name, List<Object> args, Scope scope, ExecutionContext executionContext);
}
