/*
 * An AsyncTask that checks the PageLoader's store on a background thread. If the store is not
 * ready, it parks the request with a LoadCallback. Otherwise it computes the supplier's result
 * there and posts it to the main thread, turning a RuntimeException from the supplier into an
 * onFailure call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.AsyncTask;

/**
 * Runs a PageLoader load in the background: once the store is ready, the request; its response then goes to the
 * callback on the main thread.
 */
final class LoadTask extends AsyncTask<Object, Object, Object> {
    final PageLoader loader;

    LoadTask(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // The arguments must be exactly a callback followed by a supplier, in this order; anything
        // else fails the cast.
        final EventCallback callback = (EventCallback) objects[0];
        PageLoader.ResultSupplier supplier = (PageLoader.ResultSupplier) objects[1];
        // When the store is not ready, LoadCallback holds this task and both arguments so the load
        // can resume later, and nothing is posted now.
        if (!this.loader.pageStore.isReady()) {
            this.loader.pageStore.waitFor(new LoadCallback(this, callback, supplier));
            return null;
        }
        try {
            ThreadPool.postToMain(new ResultNotifier(callback, supplier.getResult()));
        } catch (final RuntimeException e) {
            ThreadPool.postToMain(new BaseTask() {
                @Override
                public final void run() {
                    callback.onFailure(null, e.toString());
                }
            });
        }
        return null;
    }
}
