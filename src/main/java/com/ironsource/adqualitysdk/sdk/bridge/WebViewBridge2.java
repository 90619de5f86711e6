package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONObject;

public final class WebViewBridge2 extends BaseFunction {
    public static WebView createWebView(BridgeContext bridgeContext, List<Object> list) {
        return bridgeContext.getHost().createWebView(arg(list, 0, Activity.class), arg(list, 1, Integer.class).intValue(), arg(list, 2, String.class));
    }

    public static boolean isViewAttached(BridgeContext bridgeContext, List<Object> list) {
        return bridgeContext.getHost().isViewVisible(arg(list, 0, View.class));
    }

    public static <E extends View> E findChildView(BridgeContext bridgeContext, List<Object> list) {
        return (E) bridgeContext.getHost().findViewOfType(arg(list, 0, View.class), arg(list, 1, Class.class), arg(list, 2, Boolean.class).booleanValue());
    }

    /**
     * Tracks the WebViews in the container views that the config (a JSONObject) names, those the script function named
     * second accepts; their events go to the campaign's functions, at once when the third argument is true, else posted.
     */
    public static WebViewTracker trackWebViews(BridgeContext context, List<Object> args) {
        WebViewTracker tracker = new WebViewTracker(arg(args, 0, JSONObject.class), new ViewVisibilityFilter(context, findHandler(context, arg(args, 1, String.class))));
        tracker.setDelegate(new WebViewJsDispatcher(context, arg(args, 2, Boolean.class)));
        return tracker;
    }

    public static View getRootView(BridgeContext bridgeContext, List<Object> list) {
        return bridgeContext.getHost().createAdView(arg(list, 0, Activity.class));
    }
}
