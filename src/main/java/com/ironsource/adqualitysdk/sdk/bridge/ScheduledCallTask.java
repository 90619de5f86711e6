package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ScheduledCallTask extends BaseTask {

    private ScriptCallRouter owner;
    private List arguments;
    private String eventName;

    ScheduledCallTask(ScriptCallRouter owner, String eventName, List arguments) {
        this.owner = owner;
        this.eventName = eventName;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        ScriptCallRouter.invoke(owner, eventName, arguments);
    }
}
