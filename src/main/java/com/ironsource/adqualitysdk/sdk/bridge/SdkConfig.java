package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The SDK's settings; enabled means debugging, which gives script nodes their positions.
 */
public final class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    private boolean enabled;

    public static SdkConfig getInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
