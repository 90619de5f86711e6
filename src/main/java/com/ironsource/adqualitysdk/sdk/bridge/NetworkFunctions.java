/*
 * Looks up a handler by name on the BridgeContext's resolver, which must be an AdAdapter or the
 * cast fails. It calls that handler with the remaining arguments and a ScriptEventListener bound
 * to the same context, and throws IllegalArgumentException for an unknown name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** Built-ins for the ad networks: the handlers of the campaign's network adapter. */
public final class NetworkFunctions extends BaseFunction {

    /** Calls the campaign adapter's handler named by the first argument with the other arguments. */
    public final Object callAdapterHandler(BridgeContext context, List<Object> args) {
        String name = arg(args, 0, String.class);
        AdAdapter.Handler handler = ((AdAdapter) context.getResolver()).getHandler(name);
        if (handler == null) {
            throw new IllegalArgumentException("no handler " + name);
        }
        return handler.handle(subList(args, 1), new ScriptEventListener(context));
    }
}
