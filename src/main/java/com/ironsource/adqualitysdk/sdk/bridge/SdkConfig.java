/*
 * A singleton of settings read across the SDK. It holds the config address and secret set at
 * start, a JSON object of defaults with the URL patterns, and the foreground check interval.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.net.URI;

import org.json.JSONArray;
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
    /**
     * Defaults to one second; nothing shown here changes it.
     */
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

    /** The address of the server's service of that key, beside the remote config's. */
    final String resolve(String key) {
        // Resolves key relative to the config address, so a plain key replaces the address's last
        // path segment. A null address before start makes URI.create throw, and so does an address
        // with invalid syntax.
        return URI.create(this.configUrl).resolve(key).toString();
    }

    /** The regexes that find the target app's package in an ad's URL: the defaults' "packagePattern". */
    public final JSONArray getPackagePattern() {
        // optJSONArray returns null when the key is missing or is not an array, so callers must
        // handle null.
        return this.defaults.optJSONArray("packagePattern");
    }

    /** The regexes that find the target's id in an ad's URL: the defaults' "idPattern". */
    public final JSONArray getIdPattern() {
        return this.defaults.optJSONArray("idPattern");
    }

    /** How long, in milliseconds, the app's own Activity stays in front before PollingForegroundMonitor reports it. */
    public final long getCheckInterval() {
        return this.checkInterval;
    }
}
