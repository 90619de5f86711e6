package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodFunctions extends BaseFunction {

    public static Method findMethod(BridgeContext uiDispatcher, List<Object> objectList) {
        MethodFilter filter = (MethodFilter) arg(objectList, 1, MethodFilter.class);
        if (objectList.get(0) instanceof Class) {
            return uiDispatcher.getHost().findMethodInfo((Class) arg(objectList, 0, Class.class), filter);
        }
        return uiDispatcher.getHost().findMethod(arg(objectList, 0, Object.class), filter);
    }

    public static List<Method> findMethods(BridgeContext uiDispatcher, List<Object> objectList) {
        MethodFilter filter = (MethodFilter) arg(objectList, 1, MethodFilter.class);
        if (objectList.get(0) instanceof Class) {
            return uiDispatcher.getHost().findMethods((Class) arg(objectList, 0, Class.class), filter);
        }
        return uiDispatcher.getHost().findMethodsByObject(arg(objectList, 0, Object.class), filter);
    }

    public static MethodFilter.Builder registry(BridgeContext uiDispatcher) {
        return uiDispatcher.getHost().getAdConfig();
    }
}
