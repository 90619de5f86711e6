/*
 * Script-facing helpers that build resolver scripts, read a value through a class filter, wrap a
 * VideoView, and turn an event source into a Deferred result. Each one reads its positional
 * argument list with arg and hands the work to the dispatcher's host. getValue calls
 * createDeferred and returns that deferred's value, or null when no event source was given.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.VideoView;

import java.util.List;

public final class VideoFunctions extends BaseFunction {

    public static FunctionResolver.ScriptBuilder createArgs(List<Object> objectList) {
        // Expects a list of strings at index 0 and an Integer at index 1.
        List<String> items = (List) arg(objectList, 0, List.class);
        int intValue = ((Integer) arg(objectList, 1, Integer.class)).intValue();
        return new FunctionResolver.ScriptBuilder(items, intValue);
    }

    public static Object createFilter(BridgeContext uiDispatcher, List<Object> objectList) {
        Object lastArg;
        Object extra;
        Class<Object> cls = null;
        ClassFilter filter = null;
        Object receiver = null;
        // Accepted shapes are (Class, ClassFilter[, extra]) and (Class, receiver, ClassFilter[,
        // extra]). For example, [String.class, obj, filter] gives cls=String.class, receiver=obj,
        // filter=filter and extra=null. With fewer than two arguments all four values stay null;
        // with exactly two, whose second is not a ClassFilter, only cls is set.
        if (objectList.size() > 1) {
            cls = (Class) arg(objectList, 0, Class.class);
            // When a ClassFilter is at index 1, receiver stays null and the optional extra comes
            // from index 2 instead of index 3.
            if (objectList.get(1) instanceof ClassFilter) {
                filter = (ClassFilter) arg(objectList, 1, ClassFilter.class);
                if (objectList.size() > 2) {
                    extra = arg(objectList, 2, Object.class);
                } else {
                    extra = null;
                }
            } else if (objectList.size() > 2) {
                receiver = arg(objectList, 1, Object.class);
                filter = (ClassFilter) arg(objectList, 2, ClassFilter.class);
                if (objectList.size() > 3) {
                    lastArg = arg(objectList, 3, Object.class);
                } else {
                    lastArg = null;
                }
                extra = lastArg;
            } else {
                extra = null;
            }
        } else {
            extra = null;
        }
        return uiDispatcher.getHost().readFieldValue(cls, receiver, filter, extra);
    }

    public final <T> Deferred<T> createDeferred(ExecutionContext executionContext, BridgeContext uiDispatcher, List<Object> objectList) {
        Object target = arg(objectList, 0, Object.class);
        FunctionResolver eventSource = (FunctionResolver) arg(objectList, 1, FunctionResolver.class);
        // Everything from index 2 onward becomes the extra arguments that the
        // SubscriptionPredicate passes to the resolver's matcher.
        List<Object> extraArgs = subList(objectList, 2);
        // A missing event source yields null instead of a Deferred, and getValue relies on this to
        // return null.
        if (eventSource == null) {
            return null;
        }
        // The predicate wraps the same resolver whose build receives it, so the host's result is
        // tied to a check that consults this resolver's own matcher.
        return uiDispatcher.getHost().createResult(target, eventSource.build(new SubscriptionPredicate(eventSource, executionContext, uiDispatcher, extraArgs)));
    }

    public final Object getValue(ExecutionContext executionContext, BridgeContext uiDispatcher, List<Object> objectList) {
        Deferred deferred = createDeferred(executionContext, uiDispatcher, objectList);
        if (deferred != null) {
            return deferred.get();
        }
        return null;
    }

    /**
     * Index 0 must be a VideoView; the host's getVideoPlayer result is returned unchanged.
     */
    public static Object wrapView(BridgeContext uiDispatcher, List<Object> objectList) {
        return uiDispatcher.getHost().getVideoPlayer(arg(objectList, 0, VideoView.class));
    }
}
