/*
 * A sink that receives named events together with their argument lists.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Where the objects that scripts call send their events.
 */
public interface Scope {
    void onEvent(String name, List<Object> args);
}
