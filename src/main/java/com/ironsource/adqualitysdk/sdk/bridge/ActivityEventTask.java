/*
 * Deferred half of an activity event: when run, it dispatches the stored name and activity through
 * the owner's bridge context with the third flag false, after ActivityEventHandler has already
 * dispatched them with that flag true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class ActivityEventTask extends BaseTask {

    private Activity activity;
    private ActivityEventHandler owner;
    private String eventName;

    ActivityEventTask(ActivityEventHandler owner, String eventName, Activity activity) {
        this.owner = owner;
        this.eventName = eventName;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BridgeContext.dispatchEvent(owner.context, eventName, false, false, Collections.singletonList(activity));
    }
}
