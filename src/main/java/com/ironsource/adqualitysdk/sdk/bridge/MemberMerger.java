/*
 * Static reflection helpers with no state. accepts decides, by arity and runtime instance checks,
 * whether a constructor or method fits a list of arguments. newInstance and findMethod use it to
 * pick the first fitting member, invoke calls what findMethod picks, merge combines member arrays,
 * and loadClass and isExcluded work with class names.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Reflection helpers: merges member arrays, finds and calls methods and constructors that take given arguments. */
final class MemberMerger {

    /** The members of both arrays, each once, in the order they come. */
    static <T> T[] merge(T[] first, T[] second) {
        // LinkedHashSet drops duplicates by equals and keeps first-seen order, so merging [a, b]
        // with [b, c] gives [a, b, c].
        Set<T> members = new LinkedHashSet<>(Arrays.asList(first));
        members.addAll(Arrays.asList(second));
        // The zero-length copy of first gives toArray the runtime element type of first, so the
        // result has that array type even when first is empty.
        return members.toArray(Arrays.copyOf(first, 0));
    }

    /** True when the class's name starts with one of the prefixes. */
    static boolean isExcluded(Class clazz, List<String> excluded) {
        // A null list excludes nothing.
        if (excluded != null) {
            for (String prefix : excluded) {
                if (clazz.getName().startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Creates an object with the first constructor that takes the arguments. */
    static Object newInstance(Class type, List<Object> args) throws ReflectiveOperationException {
        // Only declared constructors are considered, in the order reflection returns them, which
        // is unspecified; when several accept the arguments, the first one found is used.
        for (Constructor constructor : type.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), args)) {
                constructor.setAccessible(true);
                return constructor.newInstance(args.toArray());
            }
        }
        // The message lists the arguments, for example Foo.<init>[1, x].
        throw new NoSuchMethodException(type.getName() + ".<init>" + args);
    }

    /** Creates an object with the constructor of the given parameter types. */
    static Object newInstance(Class type, List<Object> args, Class[] types) throws ReflectiveOperationException {
        // The parameter types are given explicitly, so an argument list that several constructors
        // would accept still selects exactly one; mismatched arguments make newInstance throw.
        Constructor constructor = type.getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return constructor.newInstance(args.toArray());
    }

    /** Calls the named method of the object that takes the arguments; null when there is none or the call fails. */
    static Object invoke(Object target, String name, List<Object> args) {
        // Both a missing method and a failed call return null, including an exception thrown
        // inside the method, which reaches here wrapped as an InvocationTargetException; null is
        // also what a void method returns.
        Method method = findMethod(target, name, args);
        if (method == null) {
            return null;
        }
        try {
            method.setAccessible(true);
            return method.invoke(target, args.toArray());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static Method findMethod(Object target, String name, List<Object> args) {
        return findMethod(target.getClass(), name, args);
    }

    /** The named method of the class or its superclasses that takes the arguments, or null. */
    static Method findMethod(Class clazz, String name, List<Object> args) {
        // Public methods, including inherited ones, come first, followed by the declared methods
        // of the class and each superclass, so a public overload wins over a private one with the
        // same name. Duplicates in the list do no harm because the first match returns.
        List<Method> methods = new ArrayList<>(Arrays.asList(clazz.getMethods()));
        for (Class type = clazz; type != null; type = type.getSuperclass()) {
            methods.addAll(Arrays.asList(type.getDeclaredMethods()));
        }
        for (Method method : methods) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                return method;
            }
        }
        return null;
    }

    /** The class of the name, or null when it cannot be loaded. */
    static Class loadClass(String name, boolean initialize) {
        try {
            // Uses this class's loader; with initialize false, the class is loaded without running
            // its static initializers.
            return Class.forName(name, initialize, MemberMerger.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static boolean accepts(Class[] types, List<Object> args) {
        // The arity must match exactly; there is no varargs handling.
        if (types.length != args.size()) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object value = args.get(i);
            // A null argument fits any reference parameter but no primitive one. A non-null
            // argument must be an instance of the boxed parameter type: an Integer fits int, but a
            // Long does not, since no widening is done.
            if (value == null ? types[i].isPrimitive() : !box(types[i]).isInstance(value)) {
                return false;
            }
        }
        return true;
    }

    private static Class box(Class type) {
        // the default value of a one-element array of a primitive type is boxed by Array.get
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }
}
