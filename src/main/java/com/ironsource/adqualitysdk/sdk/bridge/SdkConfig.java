package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * The SDK's settings; enabled means debugging, which gives script nodes their positions. The start sets the address of
 * the remote config and the secret that decrypts it.
 */
public final class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    private boolean enabled;
    private JSONObject defaults = new JSONObject();
    private String configUrl;
    private String secret;
    private long checkInterval = 1000L;

    public static SdkConfig getInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final JSONObject getDefaults() {
        return this.defaults;
    }

    public final String getConfigUrl() {
        return this.configUrl;
    }

    final void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public final String getSecret() {
        return this.secret;
    }

    final void setSecret(String secret) {
        this.secret = secret;
    }

    /** How long, in milliseconds, the app's own Activity stays in front before ForegroundMonitor2 reports it. */
    public final long getCheckInterval() {
        return this.checkInterval;
    }
}
