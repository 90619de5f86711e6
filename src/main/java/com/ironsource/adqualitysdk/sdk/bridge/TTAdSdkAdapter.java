/*
 * Reports the TTAdSdk network's SDK version by asking TTAdSdk's ad manager for it, while naming
 * and listener wiring stay with AdAdapter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/** The adapter of the TTAdSdk network: its SDK's version; it knows no classes or handlers by name. */
final class TTAdSdkAdapter extends AdAdapter {

    TTAdSdkAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }
}
