/*
 * Task that adds an overlay layout to a container at full size and attaches a layout-change
 * listener to the container. The -1 width and height are ViewGroup.LayoutParams.MATCH_PARENT. The
 * listener is removed before it is added, so the container never holds it twice.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class OverlayAttacher extends BaseTask {
    private ViewGroup container;
    private RelativeLayout overlay;

    OverlayAttacher(ViewGroup container, RelativeLayout overlay, View.OnLayoutChangeListener listener) {
        this.container = container;
        this.overlay = overlay;
        this.listener = listener;
    }

    private View.OnLayoutChangeListener listener;

    @Override
    public final void run() {
        this.container.addView(this.overlay, new ViewGroup.LayoutParams(-1, -1));
        this.container.removeOnLayoutChangeListener(this.listener);
        this.container.addOnLayoutChangeListener(this.listener);
    }
}
