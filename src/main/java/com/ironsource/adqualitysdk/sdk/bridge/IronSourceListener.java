package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.mediationsdk.utils.IronSourceUtils;

/** The adapters of the IronSource network: its SDK's version; they know no classes or handlers by name. */
abstract class IronSourceListener extends AdAdapter {

    IronSourceListener(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return IronSourceUtils.getSDKVersion();
    }

    /** The adapter when the class that IronSourceDecoder checks by name is in the app. */
    static final class IronSourceListenerWithRef extends IronSourceListener {

        IronSourceListenerWithRef(String name, AdListener host) {
            super(name, host);
        }
    }

    /** The adapter otherwise. */
    static final class IronSourceListenerBasic extends IronSourceListener {

        IronSourceListenerBasic(String name, AdListener host) {
            super(name, host);
        }
    }
}
