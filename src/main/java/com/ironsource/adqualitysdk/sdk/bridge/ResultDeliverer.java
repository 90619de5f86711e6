/*
 * Main-thread task that passes a decoded payload string to the listener's onError method;
 * FetchTask posts it after storing the payload.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResultDeliverer extends BaseTask {

    private ErrorListener callback;
    private String value;

    ResultDeliverer(ErrorListener callback, String key, String value) {
        super();
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        callback.onError(value);
    }
}
