/*
 * Deferred call into the bridge: when executed, it passes the stored name and argument list to
 * BridgeContext.invoke on the owning context, so the call happens wherever and whenever the task
 * is run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ScheduledCallTask extends BaseTask {

    private BridgeContext owner;
    private List arguments;
    private String eventName;

    ScheduledCallTask(BridgeContext owner, String eventName, List arguments) {
        this.owner = owner;
        this.eventName = eventName;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        BridgeContext.invoke(owner, eventName, arguments);
    }
}
