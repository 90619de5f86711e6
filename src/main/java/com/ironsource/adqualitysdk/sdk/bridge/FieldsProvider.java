/*
 * Supplies the reflective fields to examine for a given target object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

public interface FieldsProvider {

    public Field[] getFields(Object target);

}
