/*
 * Holds two clients, the app's own one (or a new default) and the SDK's, and implements
 * WebViewClientProvider so getWebViewClient exposes the app's client from behind the wrapper.
 * Every override is final and forwards the same arguments. Calls to the SDK's client are always
 * inside a try/catch that sends failures to ErrorReporter, while calls to the app's client are
 * made directly, so its exceptions reach the WebView as they would without the wrapper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The WebViewClient the SDK puts on a WebView in front of the app's own one: the twin of ChromeClientProxy. */
// Page starts, page ends and navigations go to the SDK's client first (its failures reported), then to the app's client,
// unless the SDK's client took the navigation. The other callbacks go to the app's client alone: the SDK's client does
// not handle them, and WebViewClient's defaults would answer some (cancel an SSL error, an auth request) for the app.
// Without a client of the app's, the default WebViewClient stands for it.
final class WebClientWrapper extends WebViewClient implements WebViewClientProvider {

    /**
     * Never null after construction, because the default stands in, so every forward below calls
     * it without a check.
     */
    private WebViewClient client;
    /**
     * Not checked for null; a null here throws inside each try block, is reported, and the app's
     * client still runs.
     */
    private WebViewClient sdkClient;

    WebClientWrapper(WebViewClient webViewClient, WebViewClient sdkClient) {
        this.client = webViewClient != null ? webViewClient : new WebViewClient();
        this.sdkClient = sdkClient;
    }

    @Override
    public final WebViewClient getWebViewClient() {
        return this.client;
    }

    /**
     * The tag is the simple name "WebClientWrapper" and the message is the throwable's toString;
     * the trailing false is passed through unchanged.
     */
    private static void report(Throwable th) {
        ErrorReporter.report(WebClientWrapper.class.getSimpleName(), th.toString(), th, false);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The SDK's client sees the start before the app's client does, and a failure there still
        // lets the app's callback run.
        try {
            this.sdkClient.onPageStarted(view, url, favicon);
        } catch (Throwable th) {
            report(th);
        }
        this.client.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Same order as onPageStarted: the SDK's client first, its failure reported, and the app's
        // client always called.
        try {
            this.sdkClient.onPageFinished(view, url);
        } catch (Throwable th) {
            report(th);
        }
        this.client.onPageFinished(view, url);
    }

    @Override
    @Deprecated
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true from the SDK's client ends handling, so the app's client is not asked. If the
        // SDK's client returns false and the app's client returns true, the result is true; if the
        // SDK's client throws, the app's answer decides, as if the SDK's client had returned
        // false.
        try {
            if (this.sdkClient.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
        } catch (Throwable th) {
            report(th);
        }
        return this.client.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Same short-circuit as the String overload, forwarded to the matching overload of each
        // client.
        try {
            if (this.sdkClient.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
        } catch (Throwable th) {
            report(th);
        }
        return this.client.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        // From here on the SDK's client takes no part: each callback goes only to the app's client
        // and returns its answer where the callback has one.
        this.client.onLoadResource(view, url);
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        this.client.onPageCommitVisible(view, url);
    }

    @Override
    @Deprecated
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A null from the app's client lets the WebView fetch the resource itself; the wrapper
        // adds no interception of its own.
        return this.client.shouldInterceptRequest(view, url);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return this.client.shouldInterceptRequest(view, request);
    }

    @Override
    @Deprecated
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        this.client.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    @Deprecated
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.client.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        this.client.onReceivedError(view, request, error);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        this.client.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        this.client.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        this.client.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        this.client.onReceivedSslError(view, handler, error);
    }

    @Override
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        this.client.onReceivedClientCertRequest(view, request);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        this.client.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // A true here keeps the key away from the WebView, and that answer comes from the app's
        // client alone.
        return this.client.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        this.client.onUnhandledKeyEvent(view, event);
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        this.client.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        this.client.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return this.client.onRenderProcessGone(view, detail);
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        // Only the app's client receives the SafeBrowsingResponse, so it alone chooses how the hit
        // is answered.
        this.client.onSafeBrowsingHit(view, request, threatType, callback);
    }
}
