/*
 * A singleton that holds the AdController set by Sdk.onConfig. getTracker returns null until the
 * remote config has arrived, and each later config replaces the held controller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holds the running loader, which scripts reach to send an event to every campaign.
 */
public final class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private AdController tracker;

    public static SdkManager getInstance() {
        return instance;
    }

    public final AdController getTracker() {
        return this.tracker;
    }

    final void setTracker(AdController tracker) {
        this.tracker = tracker;
    }
}
