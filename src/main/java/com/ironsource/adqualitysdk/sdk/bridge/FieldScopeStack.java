package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a stack of scopes.
 */
public final class FieldScopeStack {
    /**
     * A List of scopes-s, where each scope contains a List of {@code Field} in itself.<br>
     * <code>scopes</code>
     */
    private List<List<Field>> scopes;

    /**
     * The depth represents the actual scope's 0 based index in the stack of scopes.
     */
    private int depth;

    /**
     * Init the stack with depth 0 and adds one scope to it.
     */
    public FieldScopeStack() {
        scopes = new ArrayList<List<Field>>();
        depth = -1;
        depth = depth + 1;
        scopes.add(depth, new ArrayList<Field>());
    }

    /**
     * Adds a new field to the current scope.
     *
     * @param field the field to store
     */
    final void addField(Field field) {
        scopes.get(depth).add(field);
    }

    /**
     * Removes a field from the current scope.
     *
     * @param field the field to remove
     */
    final void removeField(Field field) {
        scopes.get(depth).remove(field);
    }

    /**
     * Pushes a new scope to the stack and increases depth.
     */
    final void push() {
        depth = depth + 1;
        scopes.add(depth, new ArrayList<Field>());
    }

    /**
     * Removes the current scope from the stack and decrements the depth.
     */
    final void pop() {
        scopes.remove(depth);
        depth = depth - 1;
    }

    /**
     * Returns a list of all scopes.
     *
     * @return the list of all scopes
     */
    final List<List<Field>> getScopes() {
        return scopes;
    }
}
