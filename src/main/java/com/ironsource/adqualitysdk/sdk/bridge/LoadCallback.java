/*
 * Waits for the page store to become ready, then unregisters itself so it fires once, and
 * dispatches the held callback and supplier again through the task's loader.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class LoadCallback implements ReadyListener {
    private LoadTask outer;
    private EventCallback callback;
    private PageLoader.ResultSupplier supplier;

    LoadCallback(LoadTask task, EventCallback callback, PageLoader.ResultSupplier supplier) {
        this.outer = task;
        this.callback = callback;
        this.supplier = supplier;
    }

    @Override
    public final void onReady() {
        outer.loader.pageStore.removeListener(this);
        outer.loader.dispatch(callback, supplier);
    }
}
