/*
 * Reflection lookups for the bridge that unpack args by position and delegate every search to the
 * BridgeContext host: by filter, by name, by field type, or over all declared fields. When the
 * first argument is a Class, the class-based host methods are used; any other object goes through
 * the object-based ones.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldHandler extends BaseFunction {

    public static Field getField(BridgeContext context, List<Object> args) {
        Class<?> clazz = arg(args, 0, Class.class);
        ClassFilter fieldFilter = arg(args, 1, ClassFilter.class);
        return context.getHost().findFieldInfo(clazz, fieldFilter);
    }

    /**
     * If args[0] is a Class but no filter follows, or the host returns null fields, the result is
     * an empty mutable ArrayList rather than null.
     */
    public static List<Field> getFields(BridgeContext context, List<Object> args) {
        Object obj = args.get(0);
        if (obj instanceof Class) {
            if (args.size() > 1) {
                Class<?> clazz = arg(args, 0, Class.class);
                ClassFilter filter = arg(args, 1, ClassFilter.class);
                return context.getHost().findFields(clazz, filter);
            }
        } else {
            Object target = arg(args, 0, Object.class);
            boolean accessible = false;
            if (args.size() > 1) {
                // The optional second argument is a Boolean passed to getDeclaredFields as its
                // accessible flag; it defaults to false.
                accessible = arg(args, 1, Boolean.class).booleanValue();
            }
            Field[] fields = context.getHost().getDeclaredFields(target, accessible);
            if (fields != null) {
                // Arrays.asList wraps the host's array, so this list is fixed-size, unlike the
                // empty fallback.
                return Arrays.asList(fields);
            }
        }
        return new ArrayList<Field>();
    }

    public static Field findField(BridgeContext context, List<Object> args) {
        Object obj = args.get(0);
        if (obj instanceof Class) {
            Class<?> clazz = arg(args, 0, Class.class);
            Object fieldFilterOrType = args.get(1);
            // For a Class target, a Class in the second position selects lookup by field type;
            // anything else is treated as a ClassFilter.
            if (fieldFilterOrType instanceof Class) {
                Class<?> type = arg(args, 1, Class.class);
                return context.getHost().findFieldByType(clazz, type);
            }
            ClassFilter fieldFilter = arg(args, 1, ClassFilter.class);
            return context.getHost().findFieldInfo(clazz, fieldFilter);
        } else {
            // For an object target, the second argument has to be a Class, and the search goes
            // through findFieldByObjectType.
            Object target = arg(args, 0, Object.class);
            Class<?> type = arg(args, 1, Class.class);
            return context.getHost().findFieldByObjectType(target, type);
        }
    }

    public static Field getFieldByName(BridgeContext context, List<Object> args) {
        Class<?> clazz = arg(args, 0, Class.class);
        String name = arg(args, 1, String.class);
        return context.getHost().findField(clazz, name);
    }

    public static ClassFilter.Registry getFieldCache(BridgeContext context) {
        return context.getHost().getAdState();
    }
}
