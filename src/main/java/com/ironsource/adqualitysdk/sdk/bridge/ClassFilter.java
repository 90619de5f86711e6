/*
 * Describes which fields to match: a type that must match exactly or by assignment, modifier bits,
 * excluded types, a skip count and superclass depth. The Registry builder sets these step by step
 * and also exposes each setter to scripts by name. configure sets everything in one call after a
 * reset.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Field criteria, the field twin of MethodFilter: the field's type (exact or assignable), the modifiers it must have
 * (x) and must not have (y), types it must not be, how many matches to skip (limit), and whether superclasses are
 * searched (enabled) and how deep (state).
 */
public final class ClassFilter extends FieldBase {
    private Class type;
    private boolean exactType;
    private int limit;
    /**
     * A live list that getExcludedTypes hands out, so a caller's changes to it affect this filter.
     */
    private final List<Class> excludedTypes = new ArrayList<>();

    public ClassFilter() {
        // Defaults after reset: any Object-assignable type, no exclusions, no skipping.
        reset();
    }

    @Override
    protected final void reset() {
        super.reset();
        this.type = Object.class;
        this.exactType = false;
        this.limit = 0;
        this.excludedTypes.clear();
    }

    final void configure(Class type, int x, boolean enabled, int limit, int y, boolean exactType, int state) {
        // Resetting first drops exclusions left from earlier use, because configure takes no
        // excluded types itself.
        reset();
        this.type = type;
        this.limit = limit;
        this.exactType = exactType;
        // Argument order differs between the two calls: configure takes (x, enabled, limit, y),
        // while setState takes (x, y, enabled, state).
        setState(x, y, enabled, state);
    }

    public final Class getType() {
        return this.type;
    }

    public final boolean isExactType() {
        return this.exactType;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final Collection<Class> getExcludedTypes() {
        return this.excludedTypes;
    }

    /** Builds field criteria for a script; a script calls its methods by their names. */
    public static final class Registry extends FieldBase.FieldBaseSub implements Dispatcher {
        /**
         * Each Registry owns one filter, and build returns that same instance, so setters called
         * after build still change the filter that was returned.
         */
        private final ClassFilter filter = new ClassFilter();

        public final Registry setType(Class type) {
            this.filter.type = type;
            return this;
        }

        public final Registry setExactType(boolean exactType) {
            this.filter.exactType = exactType;
            return this;
        }

        public final Registry setLimit(int limit) {
            this.filter.limit = limit;
            return this;
        }

        public final Registry addFlags(int flags) {
            // Flags accumulate by OR into x; nothing here clears single bits, only reset clears
            // them.
            this.filter.x |= flags;
            return this;
        }

        public final Registry combineFlags(int flags) {
            // This also ORs, but into y, the modifiers a field must not have.
            this.filter.y |= flags;
            return this;
        }

        public final Registry setEnabled(boolean enabled, int depth) {
            this.filter.enabled = enabled;
            this.filter.state = depth;
            return this;
        }

        public final Registry addExcludedType(Class type) {
            this.filter.excludedTypes.add(type);
            return this;
        }

        public final Registry reset() {
            this.filter.reset();
            return this;
        }

        public final ClassFilter build() {
            return this.filter;
        }

        @Override
        public final Object invoke(String name, List<Object> args, Scope scope, ExecutionContext executionContext) {
            // Every setter returns the Registry, so scripts can chain calls; any name not listed
            // returns null.
            switch (name) {
                case "setType":
                    return setType(arg(args, 0, Class.class));
                case "setExactType":
                    return setExactType(arg(args, 0, Boolean.class));
                case "setLimit":
                    return setLimit(arg(args, 0, Integer.class));
                case "addFlags":
                    return addFlags(arg(args, 0, Integer.class));
                case "combineFlags":
                    return combineFlags(arg(args, 0, Integer.class));
                case "setEnabled":
                    return setEnabled(arg(args, 0, Boolean.class), arg(args, 1, Integer.class));
                case "addExcludedType":
                    return addExcludedType(arg(args, 0, Class.class));
                case "reset":
                    return reset();
                case "build":
                    return build();
                default:
                    return null;
            }
        }
    }
}
