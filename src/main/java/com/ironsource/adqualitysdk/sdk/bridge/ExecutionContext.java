/*
 * Holds script variables in a chain of scopes, each a map plus a parent link. Reads and writes
 * search outward from the current scope, so an inner scope sees and updates outer names unless it
 * holds the name itself. getGlobalScope stops its walk at a scope flagged global, and FunctionCall
 * uses that scope as the parent of each function's scope.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * A script's variable scope, chained to the scope it was opened in.
 */
public final class ExecutionContext {
    /**
     * Stored as given, not copied, so a map passed in by the caller receives every write made to
     * this scope.
     */
    private final Map<String, Object> variables;
    private final ExecutionContext parent;
    /**
     * Marks a scope where getGlobalScope stops; the one- and two-argument constructors leave it
     * false.
     */
    private final boolean global;

    public ExecutionContext(ExecutionContext parent) {
        this(new HashMap<String, Object>(), parent);
    }

    public ExecutionContext(Map<String, Object> variables, ExecutionContext parent) {
        this(variables, parent, false);
    }

    public ExecutionContext(Map<String, Object> variables, ExecutionContext parent, boolean global) {
        this.variables = variables;
        this.parent = parent;
        this.global = global;
    }

    /** The value of a name, from this scope or the nearest one up the chain that holds it. */
    public final Object lookup(String name) {
        for (ExecutionContext scope = this; scope != null; scope = scope.parent) {
            // Tested with containsKey rather than a null check, so a name declared as null still
            // counts as held and hides the same name further up.
            if (scope.variables.containsKey(name)) {
                return scope.variables.get(name);
            }
        }
        // A name held nowhere in the chain fails here instead of yielding null.
        throw new NoSuchElementException(name);
    }

    /** Sets a name where it is already held up the chain, or else in this scope. */
    public final void setVariable(String name, Object value) {
        // Example: with x held only in the parent, child.setVariable("x", 1) changes the parent's
        // x and leaves the child's map untouched.
        for (ExecutionContext scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(name)) {
                scope.variables.put(name, value);
                return;
            }
        }
        this.variables.put(name, value);
    }

    /** Declares names in this scope, so that scripts that set them set them here. */
    public final void declare(List<String> names) {
        for (String name : names) {
            // Names already present keep their values, and repeated names in the list are
            // harmless.
            if (!this.variables.containsKey(name)) {
                this.variables.put(name, null);
            }
        }
    }

    /** The global scope this scope belongs to: the nearest one opened as global, else the root. */
    public final ExecutionContext getGlobalScope() {
        ExecutionContext scope = this;
        while (!scope.global && scope.parent != null) {
            scope = scope.parent;
        }
        return scope;
    }
}
