/*
 * Keeps at most one manager per WebView in a weakly keyed map. Each manager installs a
 * PageNavigationClient and a ChromeProgressClient on the wrapped WebView and relays the events
 * they raise to a set of WebViewCallback listeners. Callers obtain a manager through getInstance,
 * add listeners, and then receive render, page-load and bridge-message events.
 * PageNavigationClient reads the scheme, interceptNavigation and controller fields directly. Each
 * relay iterates over a copy of the listener set, so listeners may add or remove themselves during
 * dispatch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * WebViewManager class to handle WebView required listeners and callbacks to the listeners
 */
public class WebViewManager implements WebViewCallback {

    /**
     * A weakly keyed registry that lets each WebView have at most one manager.
     */
    private static Map<WebView, WebViewManager> webViewInstances = new WeakHashMap<>();

    WebViewWrapper controller;
    /**
     * Prefix that marks bridge URLs; PageNavigationClient strips it to get the message payload.
     */
    String scheme;
    /**
     * When true and no custom WebViewClient is set, URLs that are not bridge calls are handed to
     * UrlLauncher.
     */
    boolean interceptNavigation;
    /**
     * A HashSet ignores duplicates, so a listener added twice is called once and removed by a
     * single removeListener call.
     */
    private Set<WebViewCallback> listeners = new HashSet<>();

    private WebViewManager(WebView webView, String scheme, boolean interceptNavigation) {
        this.scheme = scheme;
        controller = new WebViewWrapper(webView);
        this.interceptNavigation = interceptNavigation;
        // Both clients are installed in the constructor, so a manager receives events as soon as
        // it exists.
        attachWebViewClient();
        attachChromeClient();
    }

    public static WebViewManager getInstance(WebView webView, String scheme, boolean interceptNavigation) {
        // A later call for the same WebView with a different scheme or interceptNavigation returns
        // the existing manager unchanged.
        WebViewManager manager = webViewInstances.get(webView);
        if (manager == null) {
            manager = new WebViewManager(webView, scheme, interceptNavigation);
            webViewInstances.put(webView, manager);
        }
        return manager;
    }

    /** The manager of a WebView that has one, else null. */
    static WebViewManager find(WebView webView) {
        return webViewInstances.get(webView);
    }

    public final void attachWebViewClient() {
        // Calling this again installs a new client whose navigation state starts fresh.
        controller.setWebViewClient(new PageNavigationClient(this));
    }

    public final void attachChromeClient() {
        // A new client also resets the once-only render latch.
        controller.setWebChromeClient(new ChromeProgressClient(this));
    }

    /**
     * Adds WebViewCallback
     *
     * @param callback WebViewCallback
     */
    public final void addListener(WebViewCallback callback) {
        listeners.add(callback);
    }

    /**
     * Removes WebViewCallback
     *
     * @param callback WebViewCallback
     */
    public final void removeListener(WebViewCallback callback) {
        listeners.remove(callback);
    }

    public final boolean isReady() {
        return controller.isClientSet();
    }

    /**
     * Gets wrapped WebView instance
     *
     * @return WebView instance
     */
    public final WebView getWebView() {
        return controller.getWebView();
    }

    /**
     * Gets WebViewClientProvider
     *
     * @return WebViewClientProvider
     */
    public final WebViewClientProvider getClient() {
        return controller.getClientProvider();
    }

    @Override
    public final void onRenderReady(WebView wv) {
        // Copying the listeners lets a callback add or remove listeners without a
        // ConcurrentModificationException. Null entries are skipped.
        Set<WebViewCallback> callbacks = new HashSet<>(listeners);
        for (WebViewCallback callback : callbacks) {
            if (callback != null) {
                callback.onRenderReady(wv);
            }
        }
    }

    @Override
    public final void onJavascriptResult(WebView wv, String scheme, String message) {
        // The message is the URL text that follows the scheme.
        Set<WebViewCallback> callbacks = new HashSet<>(listeners);
        for (WebViewCallback callback : callbacks) {
            if (callback != null) {
                callback.onJavascriptResult(wv, scheme, message);
            }
        }
    }

    @Override
    public final void onPageLoadedWithState(WebView wv, String url, boolean done) {
        // Done carries PageNavigationClient's judgement that the previous navigation has finished.
        Set<WebViewCallback> callbacks = new HashSet<>(listeners);
        for (WebViewCallback callback : callbacks) {
            if (callback != null) {
                callback.onPageLoadedWithState(wv, url, done);
            }
        }
    }

    @Override
    public final void onPageLoaded(WebView wv, String url) {
        // Here the url argument carries the JavaScript prompt message passed in by
        // ChromeProgressClient.
        Set<WebViewCallback> callbacks = new HashSet<>(listeners);
        for (WebViewCallback callback : callbacks) {
            if (callback != null) {
                callback.onPageLoaded(wv, url);
            }
        }
    }
}
