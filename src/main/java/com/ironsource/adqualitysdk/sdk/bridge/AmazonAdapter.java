/*
 * Passes its name and listener straight to AdAdapter and answers the SDK version by asking
 * AdRegistration.getVersion on every call, caching nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.amazon.device.ads.AdRegistration;

/** The adapter of the Amazon network: its SDK's version; it knows no classes or handlers by name. */
final class AmazonAdapter extends AdAdapter {

    AmazonAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return AdRegistration.getVersion();
    }
}
