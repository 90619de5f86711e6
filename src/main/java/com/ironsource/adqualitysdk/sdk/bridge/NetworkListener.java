/*
 * Reacts to availability changes by starting a FetchTask with its stored url, request, callback
 * url and listener. It does so only while the SDK is enabled and only when the new state is
 * available.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class NetworkListener implements RequestManager.Callback {

    final Config config;
    private String url;
    private ServerRequest request;
    private String callbackUrl;
    private ErrorListener fetchCallback;

    NetworkListener(Config config, String url, ServerRequest request, String callbackUrl, ErrorListener fetchCallback) {
        this.config = config;
        this.url = url;
        this.request = request;
        this.callbackUrl = callbackUrl;
        this.fetchCallback = fetchCallback;
    }

    @Override
    public final void onStateChanged(boolean available) {
        if (Sdk.getInstance().isEnabled()) {
            if (available) {
                // Arguments are passed in the exact order that FetchTask.doInBackground casts
                // them, and each state change to available starts a new task.
                UrlHelper.executeAsync(new FetchTask(this), this.url, this.request, this.callbackUrl, this.fetchCallback);
            }
        }
    }
}
