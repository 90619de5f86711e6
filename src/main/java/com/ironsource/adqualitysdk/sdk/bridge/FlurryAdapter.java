/*
 * Reports the version string that FlurryAgent gives; the name and listener go straight to
 * AdAdapter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.flurry.android.FlurryAgent;

/** The adapter of the Flurry network: its SDK's version; it knows no classes or handlers by name. */
final class FlurryAdapter extends AdAdapter {

    FlurryAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        // Read from the SDK on every call and never cached.
        return FlurryAgent.getReleaseVersion();
    }
}
