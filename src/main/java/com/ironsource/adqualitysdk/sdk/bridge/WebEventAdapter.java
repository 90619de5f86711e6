package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * No-op implementation of WebEventListener. Subclasses override only the handle* methods they
 * need, and each onEvent* method casts its Object arguments and forwards them.
 */
public class WebEventAdapter implements WebEventListener {

    public void handlePrimary(JSONObject jsonObject, WebView webView, Activity activity) { }

    public void handleSecondary(JSONObject jsonObject, WebView webView, Activity activity) { }

    public void handleTertiary(JSONObject jsonObject, WebView webView, Activity activity) { }

    public void handleQuaternary(JSONObject jsonObject, WebView webView, Activity activity) { }

    public void handleQuinary(JSONObject jsonObject, WebView webView, Activity activity) { }

    public void handlePrimaryWithData(JSONObject jsonObject, WebView webView, Object data,
            Activity activity) { }

    public void handleSecondaryWithData(JSONObject jsonObject, WebView webView, Object data,
            Activity activity) { }

    public void handleTertiaryWithData(JSONObject jsonObject, WebView webView, Object data,
            Activity activity) { }

    @Override
    public void onEventPrimary(JSONObject jsonObject, Object webView, Object activity) {
        // The casts throw ClassCastException for objects that are not a WebView or an Activity.
        // Null passes through unchanged.
        handlePrimary(jsonObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onEventSecondary(JSONObject jsonObject, Object webView, Object activity) {
        handleSecondary(jsonObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onEventTertiary(JSONObject jsonObject, Object webView, Object activity) {
        handleTertiary(jsonObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onEventQuaternary(JSONObject jsonObject, Object webView, Object activity) {
        handleQuaternary(jsonObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onEventQuinary(JSONObject jsonObject, Object webView, Object activity) {
        handleQuinary(jsonObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onEventWithExtra(JSONObject jsonObject, Object webView, Object data, Object activity) {
        // Mapping of the data events: onEventWithExtra goes to handlePrimaryWithData,
        // onEventExtraTwo to handleSecondaryWithData, and onEventExtraAlt to
        // handleTertiaryWithData. Renaming either side must keep these pairs.
        handlePrimaryWithData(jsonObject, (WebView) webView, data, (Activity) activity);
    }

    @Override
    public void onEventExtraTwo(JSONObject jsonObject, Object webView, Object data, Object activity) {
        handleSecondaryWithData(jsonObject, (WebView) webView, data, (Activity) activity);
    }

    @Override
    public void onEventExtraAlt(JSONObject jsonObject, Object webView, Object data, Object activity) {
        handleTertiaryWithData(jsonObject, (WebView) webView, data, (Activity) activity);
    }
}
