/*
 * A loader's callbacks to its parts: value changed, pause, named events, and a version query.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * A part that a loader runs: it hears of the loader's value, events and teardown.
 */
public interface AdComponent {
    void notifyChanged();

    void pause();

    String getVersion();

    void onEvent(String name, List<Object> args);
}
