/*
 * Declares what an ad controller exposes: identity and format strings, pause and stop, event
 * dispatch with arguments, and adapter matching.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface AdController {
    String getId();

    String getName();

    String getAdapterName();

    String getAdapterKey();

    String getType();

    String getVersion();

    String getFormat();

    void pause();

    void stop();

    void dispatchEvent(String name, List<Object> args);

    String findAdapterMatch();
}
