/*
 * Bridges the untyped ViewEventListener callbacks to typed hooks: each of the eight track methods
 * casts its webView and activity arguments to WebView and Activity and calls exactly one handle
 * method, passing the JSON object and any data argument through unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * No-op implementation of ViewEventListener. Subclasses override only the handle* methods they
 * need, and each track* method casts its Object arguments and forwards them.
 */
public class WebEventAdapter implements ViewEventListener {

    /**
     * Empty by default, so a long press reaching an adapter that does not override this is dropped
     * without effect.
     */
    public void handlePrimary(JSONObject jsonObject, WebView webView, Activity activity) { }

    public void handleSecondary(JSONObject jsonObject, WebView webView, Activity activity) { }

    public void handleTertiary(JSONObject jsonObject, WebView webView, Activity activity) { }

    public void handleQuaternary(JSONObject jsonObject, WebView webView, Activity activity) { }

    public void handleQuinary(JSONObject jsonObject, WebView webView, Activity activity) { }

    /**
     * data is forwarded as a plain Object with no cast, so a subclass must check its runtime type
     * itself before using it.
     */
    public void handlePrimaryWithData(JSONObject jsonObject, WebView webView, Object data,
            Activity activity) { }

    public void handleSecondaryWithData(JSONObject jsonObject, WebView webView, Object data,
            Activity activity) { }

    public void handleTertiaryWithData(JSONObject jsonObject, WebView webView, Object data,
            Activity activity) { }

    @Override
    public void trackLongPress(JSONObject jsonObject, Object webView, Object activity) {
        // The casts throw ClassCastException if the caller passes anything other than a WebView
        // and an Activity; null passes through a cast unchanged, so handlers may receive null for
        // either.
        handlePrimary(jsonObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void trackHover(JSONObject jsonObject, Object webView, Object activity) {
        handleSecondary(jsonObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void trackClick(JSONObject jsonObject, Object webView, Object activity) {
        handleTertiary(jsonObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void trackFocus(JSONObject jsonObject, Object webView, Object activity) {
        handleQuaternary(jsonObject, (WebView) webView, (Activity) activity);
    }

    /**
     * This is the last of the five plain events, which map one to one in order: long press, hover,
     * click, focus and impression go to handlePrimary through handleQuinary.
     */
    @Override
    public void trackImpression(JSONObject jsonObject, Object webView, Object activity) {
        handleQuinary(jsonObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void trackTouch(JSONObject jsonObject, Object webView, Object data, Object activity) {
        // Mapping of the data events: trackTouch goes to handlePrimaryWithData,
        // trackDrag to handleSecondaryWithData, and trackScroll to
        // handleTertiaryWithData. Renaming either side must keep these pairs.
        handlePrimaryWithData(jsonObject, (WebView) webView, data, (Activity) activity);
    }

    @Override
    public void trackDrag(JSONObject jsonObject, Object webView, Object data, Object activity) {
        handleSecondaryWithData(jsonObject, (WebView) webView, data, (Activity) activity);
    }

    /**
     * A subclass that overrides trackScroll directly skips this cast, and handleTertiaryWithData
     * is then no longer reached for scroll events.
     */
    @Override
    public void trackScroll(JSONObject jsonObject, Object webView, Object data, Object activity) {
        handleTertiaryWithData(jsonObject, (WebView) webView, data, (Activity) activity);
    }
}
