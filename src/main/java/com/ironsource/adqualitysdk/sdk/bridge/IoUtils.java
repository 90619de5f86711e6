package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The SDK's requests to its server.
 */
public final class IoUtils {

    /** Two strings that name what to fetch. */
    public static final class StringPair {
        private final String first;
        private final String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public final String getFirst() {
            return this.first;
        }

        public final String getSecond() {
            return this.second;
        }
    }
}
