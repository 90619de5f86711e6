/*
 * Empties the registry's entry map and sets it to null; entry tasks and getEntryValue treat that
 * null as no entry.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ClearTask extends BaseTask {
    private EntryRegistry owner;

    ClearTask(EntryRegistry entryRegistry) {
        this.owner = entryRegistry;
    }

    @Override
    public final void run() {
        this.owner.entries.clear();
        this.owner.entries = null;
    }
}
