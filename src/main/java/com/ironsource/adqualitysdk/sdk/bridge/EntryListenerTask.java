/*
 * Scheduled task that looks up one registry entry by key when it runs and passes the stored event
 * type to that entry's dispatchEvent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

final class EntryListenerTask extends BaseTask {
    private CacheEntry.EventType listener;
    private String key;
    private EntryRegistry owner;

    EntryListenerTask(EntryRegistry entryRegistry, String str, CacheEntry.EventType eventType) {
        this.owner = entryRegistry;
        this.key = str;
        this.listener = eventType;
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
            cacheEntry.dispatchEvent(this.listener);
        }
    }
}
