/*
 * Callback handed to the task-polling monitors, with one method for foreground and one for
 * background.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface TaskCallback {
    void onForeground();

    void onBackground();
}
