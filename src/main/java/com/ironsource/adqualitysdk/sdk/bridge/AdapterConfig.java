/*
 * Gives descriptors a small value type so getConfigPair can return two strings at once; the
 * constructor stores them unchecked, so either may be null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The holder of the pair of names that a network descriptor gives (AdapterInfo.getConfigPair). */
final class AdapterConfig {

    /** A descriptor's pair of names. */
    static final class AdapterCredentials {
        final String first;
        final String second;

        AdapterCredentials(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
}
