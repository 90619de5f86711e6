/*
 * Supplies the Tapjoy SDK's version from Tapjoy.getVersion(), leaving the name and the listener
 * wiring to AdAdapter's constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.tapjoy.Tapjoy;

/** The adapter of the Tapjoy network: its SDK's version; it knows no classes or handlers by name. */
final class TapjoyAdapter extends AdAdapter {

    TapjoyAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return Tapjoy.getVersion();
    }
}
