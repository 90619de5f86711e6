/*
 * An adapter for the HyBid network whose one override reports the SDK version string that HyBid
 * itself returns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import net.pubnative.lite.sdk.HyBid;

/** The adapter of the HyBid network: its SDK's version; it knows no classes or handlers by name. */
final class HyBidAdapter extends AdAdapter {

    HyBidAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return HyBid.getHyBidVersion();
    }
}
