/*
 * Replays one script event later: run passes the stored name and argument list to
 * BridgeContext.dispatchEvent with the third flag false and this task's own silent value as the
 * fourth. ScriptEventListener creates two of these per event, one silent and one not.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class PendingEventTask extends AbstractCallback {

    private boolean silent;
    private ScriptEventListener owner;
    private List arguments;
    private String eventName;

    PendingEventTask(ScriptEventListener owner, String eventName, boolean silent, List arguments) {
        this.owner = owner;
        this.eventName = eventName;
        this.silent = silent;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        BridgeContext.dispatchEvent(owner.context, eventName, false, silent, arguments);
    }
}
