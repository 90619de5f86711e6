/*
 * Orders version strings through UrlHelper.compareVersions, casting both arguments to String
 * first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Comparator;

final class VersionComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return UrlHelper.compareVersions((String) obj, (String) obj2);
    }
}
