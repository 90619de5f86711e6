/*
 * Decides whether a Deferred holder passes an optional type filter and an optional script-defined
 * predicate. The Builder sets one TypeFilter (assignable, exact type or instance) and a function
 * name. evaluate first applies the filter, then looks up the named function in the BridgeContext
 * and calls it with the holder placed ahead of the caller's arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class MethodMatcher {

    /**
     * A null name skips the predicate step, and a null type lets every holder pass the type test.
     */
    private String name;
    private TypeFilter type;

    /**
     * Returns true when nothing rejects the holder, including when name is set but findFunction
     * returns null for it.
     */
    public final boolean evaluate(Deferred holder, ExecutionContext scriptScope, BridgeContext context, List<Object> args) {
        // for type
        if (type != null && !type.matches(holder)) {
            return false;
        }

        // for function
        if (name != null) {
            final FunctionCall call = context.findFunction(name);
            if (call != null) {
                // Copies the arguments so the caller's list is not changed, and puts the holder
                // first so the script function receives it as its first argument.
                final List<Object> rargs = new ArrayList<Object>(args);
                rargs.add(0, holder);
                return call.call(scriptScope, context, rargs).asBoolean();
            }
        }

        return true;
    }

    abstract static class TypeFilter {

        private Class type;

        TypeFilter(Class type) {
            this.type = type;
        }

        final Class getTargetType() {
            return type;
        }

        abstract boolean matches(Deferred holder);
    }

    static final class AssignableFilter extends TypeFilter {

        AssignableFilter(Class type) {
            super(type);
        }

        @Override
        public final boolean matches(Deferred holder) {
            // Tests the field's declared type, so a holder with no field fails. For example,
            // target Object matches a field declared as String, but target String does not match a
            // field declared as Object.
            return holder.getField() != null && getTargetType().isAssignableFrom(holder.getField().getType());
        }
    }

    static final class ExactTypeFilter extends TypeFilter {

        ExactTypeFilter(Class type) {
            super(type);
        }

        @Override
        public final boolean matches(Deferred holder) {
            // Requires equal types, so a field declared as a subclass of the target fails, unlike
            // with AssignableFilter.
            return holder.getField() != null && getTargetType().equals(holder.getField().getType());
        }
    }

    static final class InstanceFilter extends TypeFilter {

        InstanceFilter(Class type) {
            super(type);
        }

        @Override
        final boolean matches(Deferred holder) {
            // Checks the runtime value rather than the field, so it needs no field, and a null
            // value fails because isInstance(null) is false.
            return getTargetType().isInstance(holder.get());
        }
    }

    /**
     * Each filter method replaces the previous filter. build returns the same instance rather than
     * a copy, so calls made after build still change that matcher.
     */
    public static final class Builder {

        private MethodMatcher matcher;

        public Builder() {
            this.matcher = new MethodMatcher();
        }

        public final Builder assignableFrom(Class type) {
            matcher.type = new AssignableFilter(type);
            return this;
        }

        public final Builder exactType(Class type) {
            matcher.type = new ExactTypeFilter(type);
            return this;
        }

        public final Builder instanceOf(Class type) {
            matcher.type = new InstanceFilter(type);
            return this;
        }

        public final Builder name(String name) {
            matcher.name = name;
            return this;
        }

        public final MethodMatcher build() {
            return matcher;
        }
    }
}
