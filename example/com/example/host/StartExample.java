/*
 * Starts the SDK the way an app would, under Robolectric. A local backend answers the config path
 * with an empty JSON object, an Activity is built, and Sdk.start gets that Activity, the backend's
 * URL and a secret. The test then prints whether the start finished, the settings the SDK kept and
 * the requests the backend received.
 */
package com.example.host;

import android.app.Activity;

import backend.Backend;

import com.ironsource.adqualitysdk.sdk.bridge.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: what an app does to start the SDK (an Activity, the settings, the start), here against the
 * stand-in backend on this machine and under Robolectric. `mvn -q test -Dtest=StartExample
 * -Dsurefire.failIfNoSpecifiedTests=false` runs it; the plain `mvn -B test` does not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        try (Backend backend = new Backend().serve("/config", 200, "{}")) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            String configUrl = backend.url("/config");
            String secret = "example-secret";
            try {
                Sdk.start(activity, configUrl, secret);
                System.out.println("The SDK started.");
            } catch (LinkageError stop) {
                // A class whose static strings are hidden cannot initialize: the start stops there.
                Throwable cause = stop.getCause() != null ? stop.getCause() : stop;
                // ExceptionInInitializerError is a LinkageError that wraps the failure, so its
                // cause and that cause's top frame show where initialization broke.
                System.out.println("The start stopped: " + stop + ", from " + cause + " at " + cause.getStackTrace()[0]);
            }
            // Runs whether or not the start stopped, so it shows which settings the SDK had kept
            // by then.
            System.out.println("Settings: config at " + Sdk.getConfig().getConfigUrl() + ", secret "
                    + (secret.equals(Sdk.getConfig().getSecret()) ? "set" : "not set"));
            System.out.println("The stand-in backend received: " + backend.received());
        }
    }
}
