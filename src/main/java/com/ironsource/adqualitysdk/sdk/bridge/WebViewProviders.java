/*
 * Non-instantiable holder for marker interfaces; ChromeClientProvider declares no methods, so
 * implementing it adds only a type.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The kinds of client wrapper that the SDK installs on a WebView. */
final class WebViewProviders {

    private WebViewProviders() {
    }

    /** A WebChromeClient that the SDK put in front of the app's own one. */
    interface ChromeClientProvider {
    }
}
