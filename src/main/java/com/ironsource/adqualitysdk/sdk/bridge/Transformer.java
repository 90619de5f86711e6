/*
 * Maps a list of argument objects to a single result object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface Transformer {
    Object apply(List<Object> args);
}
