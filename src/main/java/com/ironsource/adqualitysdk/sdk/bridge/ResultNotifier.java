/*
 * Task that hands a TrackingEvent to the callback's onSuccess method when run, on whatever thread
 * runs it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResultNotifier extends BaseTask {

    private EventCallback callback;
    private TrackingEvent event;

    ResultNotifier(EventCallback callback, TrackingEvent event) {
        super();
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        callback.onSuccess(event);
    }
}
