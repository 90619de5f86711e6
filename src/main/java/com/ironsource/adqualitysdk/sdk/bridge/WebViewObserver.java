/*
 * Specializes WebViewBridge with Activity as its extra, which buildExtra works out for each
 * WebView through ViewUtils.getActivity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

/** The observer WebViewTracker puts on each WebView it tracks: the events it reports carry the WebView's Activity. */
final class WebViewObserver extends WebViewBridge<Activity> {

    @Override
    final Activity buildExtra(WebView webView) {
        return ViewUtils.getActivity(webView);
    }
}
