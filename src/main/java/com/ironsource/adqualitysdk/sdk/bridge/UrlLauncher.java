/*
 * Static helpers around a WebView: the two getters read the clients that are set at the moment,
 * and handleUrl sends a URL out as an ACTION_VIEW intent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The clients a WebView has now, and the hand-off of a URL to the app that views it, as a WebView without a client does. */
final class UrlLauncher {

    private UrlLauncher() {
    }

    static WebViewClient getViewClient(WebView webView) {
        return webView.getWebViewClient();
    }

    static WebChromeClient getChromeClient(WebView webView) {
        return webView.getWebChromeClient();
    }

    /** Starts the app that views the URL; false, so that the WebView loads it itself, when there is none. */
    static boolean handleUrl(WebView webView, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // A context that is not an Activity has no task to start into, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK there, as for a WebView built on the application context.
        if (!(webView.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            webView.getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
