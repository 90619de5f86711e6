/*
 * An AdAdapter for one network that hands its name and listener to the base class and reports no
 * SDK version.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The adapter of the Presage network: it knows no version member, classes or handlers by name. */
final class PresageAdapter extends AdAdapter {

    PresageAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        // no version member of this SDK is known here
        return null;
    }
}
