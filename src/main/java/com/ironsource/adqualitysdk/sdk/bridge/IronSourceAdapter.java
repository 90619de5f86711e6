/*
 * An adapter base for the IronSource network that reports the version from IronSourceUtils. Its
 * two nested subclasses add no behaviour of their own. IronSourceNetwork.createAdapter chooses
 * between them depending on whether a class lookup by name succeeds.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.mediationsdk.utils.IronSourceUtils;

/** The adapters of the IronSource network: its SDK's version; they know no classes or handlers by name. */
abstract class IronSourceAdapter extends AdAdapter {

    IronSourceAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return IronSourceUtils.getSDKVersion();
    }

    /** The adapter when the class that IronSourceNetwork checks by name is in the app. */
    static final class IronSourceListenerWithRef extends IronSourceAdapter {

        IronSourceListenerWithRef(String name, AdListener host) {
            super(name, host);
        }
    }

    /** The adapter otherwise. */
    static final class IronSourceListenerBasic extends IronSourceAdapter {

        IronSourceListenerBasic(String name, AdListener host) {
            super(name, host);
        }
    }
}
