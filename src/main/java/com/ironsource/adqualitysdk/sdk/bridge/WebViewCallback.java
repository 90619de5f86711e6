/*
 * Callback contract for WebView events: page loads, with or without a finished flag, render
 * readiness, and JavaScript results.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

public interface WebViewCallback {
    void onPageLoaded(WebView view, String url);
    void onPageLoadedWithState(WebView view, String url, boolean finished);
    void onRenderReady(final WebView webView);
    void onJavascriptResult(WebView view, String scheme, String message);
}
