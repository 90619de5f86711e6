package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.Collections;

final class ViewVisibilityFilter implements ViewFilter {

    private BridgeContext context;
    private FunctionCall function;

    ViewVisibilityFilter(BridgeContext context, FunctionCall function) {
        this.context = context;
        this.function = function;
    }

    @Override
    public final boolean accept(View view) {
        return function.call(BridgeContext.getScriptRuntime(context), context, Collections.singletonList(view)).asBoolean();
    }
}
