/*
 * Reports the version constant of the linked myTarget SDK. The name and host are handed unchanged
 * to AdAdapter, which does the rest.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.my.target.common.MyTargetVersion;

/** The adapter of the myTarget network: its SDK's version; it knows no classes or handlers by name. */
final class MyTargetAdapter extends AdAdapter {

    MyTargetAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return MyTargetVersion.VERSION;
    }
}
