package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * The SDK's settings; enabled means debugging, which gives script nodes their positions.
 */
public final class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    private boolean enabled;
    private JSONObject defaults = new JSONObject();

    public static SdkConfig getInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final JSONObject getDefaults() {
        return this.defaults;
    }
}
