package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provides methods for finding methods of the given target class.
 * {@link #findFirst(Class, MethodFilter)} returns the first found value and
 * {@link #findAll(Class, MethodFilter)} return all of the values matched condition.
 */
public final class MethodFinder {

    /**
     * @param targetClass the target class to search in
     * @param filter      a {@link MethodFilter} object for find the given values
     * @return this method returns with one single {@link Method} if it has any results.
     * If there was no any value found it returns {@code null}.
     */
    public final Method findFirst(Class targetClass, MethodFilter filter) {
        List<Method> fs = new ArrayList<>();
        collect(targetClass, filter, fs);
        return !fs.isEmpty() ? fs.get(0) : null;
    }

    /**
     * @param targetClass the target class to search in
     * @param filter      a {@link MethodFilter} object for find the given values
     * @return This method returns with a {@code List} of {@link Method}.
     */
    public final List<Method> findAll(Class targetClass, MethodFilter filter) {
        List<Method> result = new ArrayList<>();
        collect(targetClass, filter, result);
        return result;
    }

    private void collect(Class targetClass, MethodFilter mf, List<Method> fc) {
        MethodMatcher filter = new MethodMatcher();
        filter.setCriteria(mf);
        collectWith(targetClass, filter, fc);
    }

    private void collectWith(Class targetClass, MethodMatcher filter, List<Method> fc) {
        FieldBase fb = filter.getCriteria();


        List<Method> methods = fb != null &&
                fb.isEnabled() ? listMethods(targetClass, fb.isEnabled(), fb.getState()) :
                Arrays.asList(targetClass.getDeclaredMethods());
        for (Method method : methods) {
            if (filter.matches(method)) {
                fc.add(method);
            }
        }
    }

    private static List<Method> listMethods(Class targetClass, boolean includeInherited, int deep) {
        Method[] methods = new Method[0];
        if (targetClass != null) {
            methods = MemberMerger.merge(targetClass.getDeclaredMethods(), targetClass.getMethods());
            if (includeInherited) {
                Class superClass = targetClass.getSuperclass();
                int level = 0;
                while (superClass != null && level != deep) {
                    methods = MemberMerger.merge(MemberMerger.merge(methods, superClass.getDeclaredMethods()), superClass.getMethods());
                    level++;
                    superClass = superClass.getSuperclass();
                }
            }
        }
        return Arrays.asList(methods);
    }

    final class MethodMatcher {

        private MethodFilter criteria;
        private int remaining;

        private MethodMatcher() {
        }

        public final void setCriteria(MethodFilter criteria) {
            MethodMatcher.this.criteria = criteria;
            this.remaining = criteria.getSkipCount();
        }

        public final MethodFilter getCriteria() {
            return criteria;
        }

        public final boolean matches(Method method) {
            // If we have some criteria and that matches the method then proceed
            if (criteria != null && (method.getModifiers() & criteria.getX())
                    == criteria.getX() && (method.getModifiers() & criteria.getY()) == 0) {

                // Check whether given criteria does not contain the actual method return type
                if (criteria.getExcludedReturnTypes().contains(method.getReturnType())) {
                    return false;
                }

                Class[] parameterTypes = method.getParameterTypes();

                // Checks whether given criteria has the same arity as the actual method's
                if (criteria.getParamCount() != -1 && criteria.getParamCount() != parameterTypes.length) {
                    return false;
                }

                // Checks whether the parameter types are same if there were given
                List<Class> mc = criteria.getParamTypes();
                if (mc != null) {
                    if (mc.size() != parameterTypes.length) {
                        return false;
                    }

                    for (int g = 0; g < mc.size(); g++) {
                        if (!mc.get(g).equals(parameterTypes[g])) {
                            return false;
                        }
                    }
                }

                if (criteria.getTargetClass() != null) {
                    // Check whether its return type is the given one
                    boolean match = criteria.isExactReturnType() ? method.getReturnType().
                            equals(criteria.getTargetClass()) : criteria.getTargetClass().
                            isAssignableFrom(method.getReturnType());
                    if (!match) {
                        return false;
                    }
                }


                if (remaining == 0) {
                    // We have found.
                    return true;
                }
                remaining--;
            }

            return false;
        }
    }
}
