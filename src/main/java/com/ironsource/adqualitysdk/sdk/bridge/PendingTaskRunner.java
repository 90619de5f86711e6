/*
 * Runs every task queued in the config's pending list when notified.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

final class PendingTaskRunner implements Listener {
    private Config config;

    PendingTaskRunner(Config config) {
        this.config = config;
    }

    @Override
    public final void runPending() {
        List<Runnable> pending = null;
        synchronized (this) {
            // The list is copied and cleared under the lock and the tasks run outside it, so a
            // task that queues more work adds to the fresh list for a later call instead of
            // changing the list being iterated.
            List<Runnable> copy = new ArrayList<>(Config.getPendingTasks(config));
            Config.getPendingTasks(config).clear();
            pending = copy;
        }

        for (Runnable runnable : pending) {
            runnable.run();
        }
    }
}
