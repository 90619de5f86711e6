/*
 * Keeps one process-wide switch, on by default; it is volatile so a change made on one thread is
 * seen on others without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Whether network descriptors are checked by their SDK's class literal (the default) or by its class name. */
final class ClassLiteralCheck {
    private static volatile boolean enabled = true;

    static boolean isEnabled() {
        return enabled;
    }

    static void setEnabled(boolean value) {
        enabled = value;
    }
}
