/*
 * A singleton that wires the SDK together. start stores the config address and secret in
 * SdkConfig; begin then builds the context, host, config, ad config and reporter, and requests the
 * remote config. When that payload arrives, onConfig builds an AdLoader with the first available
 * network's adapter and publishes it through SdkManager. The app's ad listener may be set before
 * or after start; the instance lock keeps it in step with the reporter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;

/**
 * The SDK's start: the app calls Sdk.start(context, configUrl, secret) once; the remote config then starts the
 * campaigns.
 */
public final class Sdk {
    private static final Sdk instance = new Sdk();
    private Context appContext;
    private AdListener host;
    private Config config;
    private AdConfig adConfig;
    private AdEventReporter reporter;
    private ISAdQualityAdListener adListener;
    /**
     * Volatile, so isEnabled sees the write from begin on any thread without taking the lock.
     */
    private volatile boolean enabled;

    static Sdk getInstance() {
        return instance;
    }

    public static SdkConfig getConfig() {
        return SdkConfig.getInstance();
    }

    final boolean isEnabled() {
        return this.enabled;
    }

    /** The app's listener of the ads displayed and closed. */
    public static void setAdListener(ISAdQualityAdListener listener) {
        synchronized (instance) {
            instance.adListener = listener;
            // Before start there is no reporter, so the listener is only kept here and handed to
            // the reporter in begin.
            if (instance.reporter != null) {
                instance.reporter.setAdListener(listener);
            }
        }
    }

    final AdConfig getAdConfig() {
        return this.adConfig;
    }

    final AdEventReporter getReporter() {
        return this.reporter;
    }

    /** Starts the SDK: its remote config comes from configUrl, decrypted with secret. */
    public static void start(Context context, String configUrl, String secret) {
        // These two calls must come before begin, which reads the config address back from
        // SdkConfig.
        getConfig().setConfigUrl(configUrl);
        getConfig().setSecret(secret);
        instance.begin(context);
    }

    private synchronized void begin(Context context) {
        Context appContext = context.getApplicationContext();
        this.appContext = appContext;
        this.host = new AdHost();
        ActivityHolder.getInstance().start(context);
        FrameTicker.getInstance().start();
        this.config = new Config(appContext);
        this.adConfig = new AdConfig(this.config);
        this.reporter = new AdEventReporter(appContext, ThreadPool.getMainHandler(), this.adConfig);
        this.reporter.setAdListener(this.adListener);
        this.enabled = true;
        // The request has no fallback address. The listener's onError receives the fetched payload
        // and passes it on to onConfig.
        this.config.fetch(new ServerRequest(new ServerRequest.StringPair(getConfig().getConfigUrl(), null)), new ErrorListener() {
            @Override
            public final void onError(String payload) {
                onConfig(payload);
            }
        });
        this.config.start();
    }

    /** The host's fetch: returns the payload known now; the listener gets the fetched one. Nothing before the start. */
    final String fetch(ServerRequest request, ErrorListener listener) {
        // Read once, so the null check and the call see the same object.
        Config config = this.config;
        return config != null ? config.fetch(request, listener) : null;
    }

    /** The remote config arrived: a loader with the app's ad network's adapter starts its campaigns. */
    final void onConfig(String payload) {
        RemoteConfig remoteConfig = new RemoteConfig(payload, null);
        AdLoader loader = new AdLoader(this.appContext, remoteConfig, this.host, new Cache(), findAdapter());
        SdkManager.getInstance().setTracker(loader);
        loader.pause();
    }

    /** The adapter of the first network of the registry whose SDK the app has. */
    private AdapterInstance findAdapter() {
        // Names are tried in the registry's order. Null is returned when the app has none of them,
        // and onConfig passes that null on to the loader.
        for (String name : Utils.getNames()) {
            if (Utils.isAvailable(name)) {
                return Utils.getLoadable(name).get(0).createAdapter(this.host);
            }
        }
        return null;
    }
}
