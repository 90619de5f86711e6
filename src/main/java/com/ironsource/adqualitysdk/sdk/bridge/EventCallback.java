/*
 * Reports a TrackingEvent's outcome, either as success or as failure with a message.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface EventCallback {
    void onSuccess(TrackingEvent event);

    void onFailure(TrackingEvent event, String message);
}
