/*
 * Reports the version string the FiveAd SDK gives; the name and listener go straight to AdAdapter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.five_corp.ad.FiveAd;

/** The adapter of the Five network: its SDK's version; it knows no classes or handlers by name. */
final class FiveAdapter extends AdAdapter {

    FiveAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        // Read from the SDK on every call and never cached.
        return FiveAd.getSdkSemanticVersion();
    }
}
