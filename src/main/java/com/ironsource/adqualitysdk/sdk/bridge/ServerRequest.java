/*
 * Carries the address to fetch plus one fallback. clear moves the request to the fallback, so it
 * can be retried at most once before getUrl returns null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A request of the SDK to its server: the address to fetch, the one to fall back on, and the key its payload is kept
 * under (the first address).
 */
public final class ServerRequest {
    /**
     * Never changes after construction, even when clear switches the address.
     */
    private final String key;
    private String url;
    private String fallback;

    ServerRequest(StringPair urls) {
        this.key = urls.getFirst();
        this.url = urls.getFirst();
        this.fallback = urls.getSecond();
    }

    /** The address to fetch now; null when none is left. */
    final synchronized String getUrl() {
        return this.url;
    }

    final String getKey() {
        return this.key;
    }

    /** Drops the address that the server refused: the request falls back on the next one, if any. */
    final synchronized void clear() {
        // A first clear moves to the fallback and empties it. A second clear leaves url null, and
        // so does a first clear when there was no fallback.
        this.url = this.fallback;
        this.fallback = null;
    }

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
