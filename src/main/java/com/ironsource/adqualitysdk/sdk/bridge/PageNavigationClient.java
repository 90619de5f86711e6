/*
 * Tracks navigation in one WebView and reports it to the WebViewManager. URLs that start with the
 * manager's scheme become JavaScript results. Every other URL is reported with a done flag. The
 * loading and pageLoaded flags and the first original URL seen are shared between the page
 * callbacks and the URL-loading hook, and together they decide that flag. A URL that is not a
 * bridge call goes to UrlLauncher only when interception is on and no custom client is set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * PageNavigationClient class handles page navigation
 */
final class PageNavigationClient extends WebViewClient {

    private WebViewManager owner;

    private boolean loading = false;
    private boolean pageLoaded = false;

    /**
     * The first original URL recorded. Later navigations are compared against it to tell whether
     * the WebView has moved to another document.
     */
    private String originalUrl = null;

    PageNavigationClient(WebViewManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        owner.onRenderReady(webView);
        loading = true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        owner.onRenderReady(webView);
        loading = false;
        pageLoaded = true;
        if (originalUrl == null) {
            originalUrl = webView.getOriginalUrl();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (handleBridgeUrl(webView, url)) {
            return true;
        }
        if (originalUrl == null) {
            originalUrl = webView.getOriginalUrl();
        }

        // Done is computed before pageLoaded and loading are reset below, so it reflects the state
        // left by the earlier page callbacks.
        owner.onPageLoadedWithState(webView, url, isNavigationDone(webView));

        pageLoaded = true;
        loading = false;
        if (!hasCustomClient() && owner.interceptNavigation) {
            return UrlLauncher.handleUrl(webView, url);
        } else {
            return false;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload delegates to the string version, so both paths share the
        // bridge check and state updates.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    private boolean hasCustomClient() {
        WebViewClientProvider clientProvider = owner.controller.getClientProvider();
        // A client counts as custom only when one is set and its class is a subclass rather than
        // plain WebViewClient.
        return (clientProvider.getWebViewClient() != null &&
                !clientProvider.getWebViewClient().getClass().equals(WebViewClient.class));
    }

    private boolean isNavigationDone(WebView webView) {
        // Done is true when a new load started after a page had finished, or when both original
        // URLs are known and differ. For example, a recorded a.html against a current b.html gives
        // true.
        if (loading && pageLoaded ||
                (webView.getOriginalUrl() != null && originalUrl != null && !webView.getOriginalUrl().equals(originalUrl))) {
            return true;
        }
        return false;
    }

    private boolean handleBridgeUrl(WebView wv, String url) {
        if (url.startsWith(owner.scheme)) {
            // Re-baselines the recorded URL to the current page, so later comparisons start from
            // here.
            originalUrl = wv.getOriginalUrl();
            // The payload is the text after the scheme. For example, scheme "app:" and url
            // "app:ok" give "ok".
            String value = url.substring(owner.scheme.length());
            owner.onJavascriptResult(wv, owner.scheme, value);
            return true;
        } else {
            return false;
        }
    }
}
