/*
 * Script-facing helpers for reflective method lookup. Each takes a target and a MethodFilter from
 * the argument list and delegates the search to the dispatcher's host.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodFunctions extends BaseFunction {

    public static Method findMethod(BridgeContext context, List<Object> objectList) {
        MethodFilter filter = arg(objectList, 1, MethodFilter.class);
        // A Class at index 0 selects a lookup by type; any other value is looked up through its
        // object. An empty list makes get(0) throw.
        if (objectList.get(0) instanceof Class) {
            return context.getHost().findMethodInfo(arg(objectList, 0, Class.class), filter);
        }
        return context.getHost().findMethod(arg(objectList, 0, Object.class), filter);
    }

    public static List<Method> findMethods(BridgeContext context, List<Object> objectList) {
        MethodFilter filter = arg(objectList, 1, MethodFilter.class);
        // The same rule as findMethod applies: a Class picks findMethods, and anything else picks
        // findMethodsByObject.
        if (objectList.get(0) instanceof Class) {
            return context.getHost().findMethods(arg(objectList, 0, Class.class), filter);
        }
        return context.getHost().findMethodsByObject(arg(objectList, 0, Object.class), filter);
    }

    public static MethodFilter.Builder registry(BridgeContext context) {
        return context.getHost().getAdConfig();
    }
}
