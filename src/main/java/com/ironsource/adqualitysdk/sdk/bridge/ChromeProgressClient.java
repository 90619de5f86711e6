/*
 * Relays a WebView's JavaScript prompt messages and its first 100 percent progress event to the
 * owning WebViewManager, which passes them on to its registered listeners.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * ChromeProgressClient class handles page rendering
 */
final class ChromeProgressClient extends WebChromeClient {

    private WebViewManager owner;
    /**
     * Latches after the first report of 100 percent, so onRenderReady fires only once for this
     * client even if later loads reach 100 again.
     */
    private boolean progressDone = false;

    ChromeProgressClient(WebViewManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onJsPrompt(WebView view,
                              String url,
                              String message,
                              String defaultValue,
                              JsPromptResult result) {
        // Handle prompt
        owner.onPageLoaded(view, message);
        // Returning false lets the WebView apply its default prompt handling after the message has
        // been passed on.
        return false;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100 && !progressDone) {
            progressDone = true;
            owner.onRenderReady(view);
        }
    }
}
