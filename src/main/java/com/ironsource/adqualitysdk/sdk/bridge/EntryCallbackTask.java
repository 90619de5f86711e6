/*
 * Scheduled task that looks up one registry entry by key when it runs and passes the stored error
 * type to that entry's dispatchError.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

final class EntryCallbackTask extends BaseTask {
    private CacheEntry.ErrorType callback;
    private String key;
    private EntryRegistry owner;

    EntryCallbackTask(EntryRegistry entryRegistry, String str, CacheEntry.ErrorType errorType) {
        this.owner = entryRegistry;
        this.key = str;
        this.callback = errorType;
    }

    @Override
    public final void run() {
        CacheEntry cacheEntry;
        Map<String, CacheEntry> map = this.owner.entries;
        if (map != null) {
            cacheEntry = map.get(this.key);
        } else {
            cacheEntry = null;
        }
        if (cacheEntry != null) {
            cacheEntry.dispatchError(this.callback);
        }
    }
}
