package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

public final class WebViewBridge2 extends BaseFunction {
    public static WebView createWebView(BridgeContext bridgeContext, List<Object> list) {
        return bridgeContext.getViewHelper().createWebView(getArgument(list, 0, Activity.class), getArgument(list, 1, Integer.class).intValue(), getArgument(list, 2, String.class));
    }

    public static boolean isViewAttached(BridgeContext bridgeContext, List<Object> list) {
        return bridgeContext.getViewHelper().isViewAttached(getArgument(list, 0, View.class));
    }

    public static <E extends View> E findChildView(BridgeContext bridgeContext, List<Object> list) {
        return (E) bridgeContext.getViewHelper().findChildView(getArgument(list, 0, View.class), getArgument(list, 1, Class.class), getArgument(list, 2, Boolean.class).booleanValue());
    }

    public static View getRootView(BridgeContext bridgeContext, List<Object> list) {
        return bridgeContext.getViewHelper().getRootView(getArgument(list, 0, Activity.class));
    }
}
