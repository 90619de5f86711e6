package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the state of a reflective traversal.
 *
 * @param <T> the type of the collected objects
 */
public final class ReflectionContext<T> {
    /**
     * the configuration of the traversal
     */
    private SearchConfig config;

    /**
     * scope holds the visited fields in a stack structure.
     */
    private FieldScopeStack stack;

    /**
     * seen holds the previously processed objects' references
     */
    private Set<Object> seen;

    /**
     * done indicates if the {@code ReflectionContext} has finished.
     */
    private boolean done;

    /**
     * collected holds the collected objects
     */
    private Set<T> collected;

    /**
     * @param config the {@code SearchConfig} for the given {@code ReflectionContext}
     */
    public ReflectionContext(SearchConfig config) {
        this.config = config;
        stack = new FieldScopeStack();
        seen = new HashSet<>();
        collected = new HashSet<>();
    }

    /**
     * @return the {@code SearchConfig} object
     */
    public final SearchConfig getConfig() {
        return config;
    }

    /**
     * @return the {@code done} property
     */
    public final boolean isDone() {
        return done;
    }

    /**
     * Sets the {@code done} property to {@code true}.
     */
    public final ReflectionContext finish() {
        done = true;
        return this;
    }

    /**
     * @return the {@link FieldScopeStack}
     */
    public final FieldScopeStack getStack() {
        return stack;
    }

    /**
     * @return the seen objects
     */
    public final Set<Object> getSeen() {
        return seen;
    }

    /**
     * Adds a collected object
     *
     * @param object the object
     */
    public final void collect(T object) {
        collected.add(object);
    }

    /**
     * @return Returns with all collected objects
     */
    public final Set<T> getCollected() {
        return collected;
    }
}
