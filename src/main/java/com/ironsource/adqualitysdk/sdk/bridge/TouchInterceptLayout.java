/*
 * RelativeLayout that passes each touch event it sees in onInterceptTouchEvent to its OverlayHost.
 * It then returns the default interception result, so the overlay observes touches without taking
 * them itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class TouchInterceptLayout extends RelativeLayout {
    private OverlayHost owner;

    TouchInterceptLayout(OverlayHost owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        owner.onTouch(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
