/*
 * Fans each script event out into three dispatches. The first goes immediately through
 * BridgeContext.dispatchEvent with the third flag true. The other two are PendingEventTask posts:
 * one with silent false, posted with false, and one with silent true, posted with true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ScriptEventListener implements Scope {

    final BridgeContext context;

    ScriptEventListener(BridgeContext context) {
        this.context = context;
    }

    @Override
    public final void onEvent(String eventName, List<Object> arguments) {
        BridgeContext.dispatchEvent(context, eventName, true, false, arguments);
        context.post(new PendingEventTask(this, eventName, false, arguments), false);
        context.post(new PendingEventTask(this, eventName, true, arguments), true);
    }
}
