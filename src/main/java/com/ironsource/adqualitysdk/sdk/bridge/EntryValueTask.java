/*
 * Scheduled task that looks up one registry entry by key when it runs and hands the stored
 * AdLoader to that entry's dispatchLoad.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

final class EntryValueTask extends BaseTask {
    private boolean notify;
    private String key;
    private EntryRegistry owner;
    private AdLoader loader;

    EntryValueTask(EntryRegistry entryRegistry, String str, AdLoader loader, boolean notify) {
        this.owner = entryRegistry;
        this.key = str;
        this.loader = loader;
        this.notify = notify;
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
            cacheEntry.dispatchLoad(this.loader);
        }
    }
}
