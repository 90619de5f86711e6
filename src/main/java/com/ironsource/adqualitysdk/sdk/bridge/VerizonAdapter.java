/*
 * Adapter whose getSdkVersion always returns null; the name and listener handling come from
 * AdAdapter's constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The adapter of the VASAds network: it knows no version member, classes or handlers by name. */
final class VerizonAdapter extends AdAdapter {

    VerizonAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        // no version member of this SDK is known here
        return null;
    }
}
