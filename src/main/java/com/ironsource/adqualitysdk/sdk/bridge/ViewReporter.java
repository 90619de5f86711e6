/*
 * Wraps the stored script in a function whose send parameter is bound to a navigating function,
 * then runs it in the WebView without waiting for a result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import org.json.JSONObject;

/** Runs the config's page script in a tracked WebView, with a send(command, payload) that talks back over the bridge. */
// send navigates to the bridge's scheme + command + "?" + payload, the message WebViewBridge.BridgeCallback reads.
final class ViewReporter {

    private String script;

    ViewReporter(String script) {
        this.script = script;
    }

    /** Only for a WebView that has its WebViewManager, as WebViewBridge's are. */
    final void reportView(WebView webView) {
        // quote turns the scheme into a JavaScript string literal, quotes included, so the
        // concatenation below is valid source.
        String scheme = JSONObject.quote(WebViewManager.find(webView).scheme);
        // The newline before the closing brace stops a trailing // comment at the end of the
        // script from swallowing the rest of the wrapper.
        webView.evaluateJavascript("(function(send){" + this.script + "\n})(function(command,payload){window.location.href="
                + scheme + "+command+'?'+payload;});", null);
    }
}
