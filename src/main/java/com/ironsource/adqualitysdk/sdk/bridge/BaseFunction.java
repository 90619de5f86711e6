/*
 * Dispatches a script's call of a built-in by name through reflection. On first use, table() scans
 * the REGISTERED classes once and maps each bindable public method name to its Method and
 * receiver. invoke then looks up a name, fills every parameter by its type, and rethrows whatever
 * the method throws. The protected helpers let libraries read and check arguments and find a
 * script function in the campaign.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of the built-in libraries. A built-in is called by its method's own name: the public methods declared in
 * the registered subclasses, whose parameters are the campaign (BridgeContext), the arguments (List) and the
 * caller's scope (ExecutionContext), in any order and each one optional.
 */
public abstract class BaseFunction {
    // A name two libraries declare is the first one's: invokeMethod is MethodInvokeHandler's, not JsonFunctions'.
    private static final Class<?>[] REGISTERED = {CallbackFunctions.class, EventHandler.class, JsonHandler.class,
            ErrorReportHandler.class, MethodInvokeHandler.class, JsonFunctions.class, VideoFunctions.class,
            MethodFunctions.class, FieldHandler.class, NetworkFunctions.class,
            EventBridge.class, ReceiverFunctions.class, WebViewBridge2.class, AdEventFunctions.class};
    /**
     * Built once under the class lock and then reused; each entry is {Method, receiver}, with a
     * null receiver for a static method.
     */
    private static Map<String, Object[]> table;

    static Object invoke(String name, BridgeContext context, List<Object> args, ExecutionContext scope) {
        // An unknown name fails at once with IllegalArgumentException instead of returning null.
        Object[] builtIn = table().get(name);
        if (builtIn == null) {
            throw new IllegalArgumentException("no function " + name);
        }
        Method method = (Method) builtIn[0];
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // bindable admits only three parameter types, so any other type here is
            // ExecutionContext; for m(List, BridgeContext) the values become {args, context}.
            values[i] = types[i] == BridgeContext.class ? context : types[i] == List.class ? args : scope;
        }
        try {
            return method.invoke(builtIn[1], values);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized Map<String, Object[]> table() {
        if (table == null) {
            Map<String, Object[]> built = new HashMap<>();
            for (Class<?> library : REGISTERED) {
                Object instance = null;
                for (Method method : library.getDeclaredMethods()) {
                    // getDeclaredMethods has no fixed order, so when one library has two
                    // same-named overloads, which one wins is not fixed.
                    if (!Modifier.isPublic(method.getModifiers()) || built.containsKey(method.getName()) || !bindable(method)) {
                        continue;
                    }
                    // One instance per library, made through its no-argument constructor when the
                    // first instance method is bound and shared by all of that library's instance
                    // methods.
                    if (instance == null && !Modifier.isStatic(method.getModifiers())) {
                        try {
                            instance = library.getDeclaredConstructor().newInstance();
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                    built.put(method.getName(), new Object[]{method, Modifier.isStatic(method.getModifiers()) ? null : instance});
                }
            }
            table = built;
        }
        return table;
    }

    private static boolean bindable(Method method) {
        for (Class<?> type : method.getParameterTypes()) {
            if (type != BridgeContext.class && type != List.class && type != ExecutionContext.class) {
                return false;
            }
        }
        return true;
    }

    /**
     * Class.cast throws ClassCastException on a wrong type and lets a null argument through as
     * null.
     */
    protected static <T> T arg(List<Object> args, int index, Class<T> type) {
        return type.cast(args.get(index));
    }

    /**
     * False for a missing index and also for a null argument, since isInstance(null) is false.
     */
    protected static boolean hasArg(List<Object> args, int index, Class<?> type) {
        return index < args.size() && type.isInstance(args.get(index));
    }

    /**
     * Returns a new list, so changes to it do not reach args; from equal to size gives an empty
     * list.
     */
    protected static List<Object> subList(List<Object> args, int from) {
        return new ArrayList<>(args.subList(from, args.size()));
    }

    /**
     * Unlike context.findFunction, this never returns null: a missing name throws
     * IllegalArgumentException.
     */
    protected static FunctionCall findHandler(BridgeContext context, String name) {
        FunctionCall function = context.findFunction(name);
        if (function == null) {
            throw new IllegalArgumentException("no function " + name);
        }
        return function;
    }
}
