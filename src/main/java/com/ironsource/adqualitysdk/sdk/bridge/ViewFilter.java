/*
 * Single-method predicate over a View, so it can be given as a lambda.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/** Tells whether a view is one to track. */
public interface ViewFilter {

    boolean accept(View view);
}
