/*
 * Base of a network adapter. Subclasses give the SDK version, can map script class names to
 * classes, and supply the handler map. getHandler builds that map lazily and then looks names up
 * in it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The adapter of one ad network that a descriptor builds: its SDK's version, its classes by name and its handlers.
 */
public abstract class AdAdapter extends AdapterInstance {
    private final String name;
    private Map<String, Handler> handlers;

    AdAdapter(String name, AdListener host) {
        this.name = name;
    }

    public abstract String getSdkVersion();

    /** The network's class that scripts write under this name, or null if the adapter does not know it. */
    Class resolveClass(String name) {
        return null;
    }

    /** The functions of the network that scripts call, by name. */
    Map<String, Handler> createHandlerMap() {
        return Collections.emptyMap();
    }

    @Override
    public final String getVersion() {
        return getSdkVersion();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Object resolve(String name) {
        // The adapter's own mapping wins; otherwise the name is loaded as a fully qualified class
        // name, and null comes back when neither finds it.
        Class resolved = resolveClass(name);
        if (resolved == null) {
            try {
                resolved = Class.forName(name);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return resolved;
    }

    /** The handler of that name, or null; the map is made at the first call. */
    final Handler getHandler(String name) {
        // createHandlerMap runs once; later calls reuse the same map, so a subclass's map is fixed
        // after the first lookup.
        if (this.handlers == null) {
            this.handlers = createHandlerMap();
        }
        return this.handlers.get(name);
    }

    /** A function of the network that scripts call. */
    interface Handler {
        Object handle(List<Object> args, Scope scope);
    }
}
