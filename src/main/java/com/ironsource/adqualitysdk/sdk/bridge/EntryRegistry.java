/*
 * Maps string keys to CacheEntry objects. The map is package-visible so the scheduled entry tasks
 * and ClearTask can read it directly; after a ClearTask it is null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class EntryRegistry {
    Map<String, CacheEntry> entries = new HashMap();
    public interface Observer<K, T> extends ViewEventListener<K, T> {
    }

    public EntryRegistry() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * HashMap.put replaces any entry under the same key with a fresh one.
     */
    final void addEntry(String str) {
        this.entries.put(str, new CacheEntry(str));
    }

    /**
     * Scans a snapshot of the values and stops at the first busy entry; an empty map yields true.
     */
    public final synchronized boolean noneBusy() {
        for (CacheEntry cacheEntry : new ArrayList<>(this.entries.values())) {
            if (cacheEntry.isBusy()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when the map has been cleared to null or holds no entry for the key.
     */
    final String getEntryValue(String str) {
        CacheEntry cacheEntry;
        Map<String, CacheEntry> map = this.entries;
        if (map != null) {
            cacheEntry = map.get(str);
        } else {
            cacheEntry = null;
        }
        if (cacheEntry != null) {
            return cacheEntry.getValue();
        }
        return null;
    }
}
