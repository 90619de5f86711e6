/*
 * Tracks one key while its loader is pending: the entry starts busy and becomes idle on either
 * dispatchLoad or dispatchError, and is never made busy again. dispatchEvent passes the key and
 * whatever loader is held, possibly null, to a listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** One key's entry in an EntryRegistry: busy until its loader arrives or it fails; the registry's tasks hand it on. */
final class CacheEntry {

    /** Told that an entry failed. */
    interface ErrorType {
        void onError(String key);
    }

    /** Told an entry's loader, null while it has none. */
    interface EventType {
        void onEvent(String key, AdLoader loader);
    }

    private String key;
    private AdLoader loader;
    /**
     * Starts true and is cleared by either outcome; nothing here sets it back.
     */
    private boolean busy = true;

    CacheEntry(String key) {
        this.key = key;
    }

    final boolean isBusy() {
        return this.busy;
    }

    /** The id of the entry's loader; null before it arrives. */
    final String getValue() {
        return this.loader != null ? this.loader.getId() : null;
    }

    final void dispatchLoad(AdLoader loader) {
        this.loader = loader;
        this.busy = false;
    }

    final void dispatchError(ErrorType callback) {
        // The flag is cleared before the callback runs, so the callback already sees the entry as
        // not busy.
        this.busy = false;
        callback.onError(this.key);
    }

    final void dispatchEvent(EventType listener) {
        listener.onEvent(this.key, this.loader);
    }
}
