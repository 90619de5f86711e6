package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface AdController {
    String getEndpoint();

    String getName();

    String getStatus();

    String getToken();

    String getType();

    String getVersion();

    String notifyChanged();

    void pause();

    void stop();

    void update(String name, List<Object> args);
}
