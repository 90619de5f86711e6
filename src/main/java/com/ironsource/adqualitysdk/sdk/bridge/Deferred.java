package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

public interface Deferred<T> {
    /**
     * Gets the deferred held value.
     *
     * @return the deferred value
     */
    T get();

    /**
     * Gets the reflected field.
     *
     * @return the field
     */
    Field getField();
}
