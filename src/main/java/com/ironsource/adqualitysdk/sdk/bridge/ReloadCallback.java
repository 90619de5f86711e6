/*
 * Fires once when the page store becomes ready: it removes itself first, then passes the held
 * request and error listener to Config.deliverPage, which is how FetchTask resumes a request it
 * could not fetch earlier.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ReloadCallback implements ReadyListener {

    private FetchTask task;
    private ServerRequest request;
    private ErrorListener errorListener;

    ReloadCallback(FetchTask task, ServerRequest request, ErrorListener errorListener) {
        this.task = task;
        this.request = request;
        this.errorListener = errorListener;
    }

    @Override
    public final void onReady() {
        Config.getPageLoader(this.task.listener.config).getPageStore().removeListener(this);
        Config.deliverPage(this.task.listener.config, this.request, this.errorListener);
    }
}
