/*
 * Told by VisibleViewTracker each time a view starts or stops appearing in ViewRegistry's list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public interface ViewVisibilityListener {
    void onViewAdded(View view);
    void onViewRemoved(View view);
}
