/*
 * Holds one campaign's runtime: the config chain it looks functions up in, its script scope, a
 * store of JSON under its tag, and its subscribers for script events. An event comes in through
 * onEvent or dispatchEvent and is either run at once or posted to the main thread. In both cases
 * it ends in invoke, which looks the function up with findFunction and calls it in the campaign's
 * scope. pause() is one-way in this code: it drops all subscribers and makes every later invoke a
 * no-op.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONObject;

/**
 * The runtime of one campaign of the remote config: its scripts, their global scope, their events and tasks.
 */
public final class BridgeContext implements AdComponent {
    private final AdLoader adLoader;
    private final Cache cache;
    private final AdapterInstance adapter;
    private final ConfigChain chain;
    private final ExecutionContext scope;
    private final List<JsonCallback> callbacks = new ArrayList<>();
    /**
     * Set only by pause() and never cleared here, so once true every event is dropped in invoke.
     */
    private boolean paused;

    BridgeContext(AdLoader adLoader, Cache cache, AdapterInstance adapter, ConfigChain chain, ExecutionContext scope) {
        this.adLoader = adLoader;
        this.cache = cache;
        this.adapter = adapter;
        this.chain = chain;
        this.scope = scope;
    }

    public final String getTag() {
        return this.chain.getName();
    }

    public final AdapterInstance getResolver() {
        return this.adapter;
    }

    public final AdListener getHost() {
        return this.adLoader.getHost();
    }

    public final AdLoader getAdLoader() {
        return this.adLoader;
    }

    public final Context getAppContext() {
        return this.adLoader.getAppContext();
    }

    public static ExecutionContext getScriptRuntime(BridgeContext context) {
        return context.scope;
    }

    /** The campaign's script function of that name, up its chain of configs, else a global one of the config. */
    public final FunctionCall findFunction(String name) {
        // The chain is searched first, so a campaign function shadows a global of the same name in
        // the scope.
        FunctionCall function = this.chain.findRule(name);
        if (function == null) {
            try {
                // lookup throws NoSuchElementException for an unbound name; that case and a bound
                // value that is not a FunctionCall both end as null.
                Object global = this.scope.lookup(name);
                function = global instanceof FunctionCall ? (FunctionCall) global : null;
            } catch (NoSuchElementException e) {
                function = null;
            }
        }
        return function;
    }

    /** Runs the campaign's function for an event: at once, or posted to the main thread (at the front if asked). */
    public static void dispatchEvent(BridgeContext context, String name, boolean now, boolean atFront, List<Object> args) {
        if (now) {
            invoke(context, name, args);
        } else {
            // A deferred event is wrapped in a task, so the function is looked up and the paused
            // flag is checked only when the task runs, not when the event is posted.
            context.post(new ScheduledCallTask(context, name, args), atFront);
        }
    }

    static void invoke(BridgeContext context, String name, List<Object> args) {
        FunctionCall function = context.findFunction(name);
        // An unknown function and a paused campaign both drop the event silently; there is no
        // error and no return value.
        if (function == null || context.paused) {
            return;
        }
        try {
            function.call(context.scope, context, args);
        } catch (RuntimeException e) {
            Logger.logError(context.getTag(), name, e);
        }
    }

    /** Whether a campaign's list of activity class names lets the activity through; an empty list lets all through. */
    public static boolean isPermitted(Activity activity, List<String> names) {
        return names.isEmpty() || names.contains(activity.getClass().getName());
    }

    public final void post(BaseTask task) {
        ThreadPool.postToMain(task);
    }

    public final void post(BaseTask task, boolean atFront) {
        if (atFront) {
            // postAtFrontOfQueue runs the task before every message already waiting on the main
            // handler, not just after the current one.
            ThreadPool.getMainHandler().postAtFrontOfQueue(task);
        } else {
            post(task);
        }
    }

    public static void schedule(BaseTask task) {
        ThreadPool.postToMain(task);
    }

    public static void cancel(BaseTask task) {
        ThreadPool.getMainHandler().removeCallbacks(task);
    }

    public static void scheduleWithDelay(BaseTask task, long delay) {
        ThreadPool.getMainHandler().postDelayed(task, delay);
    }

    public final void execute(BaseTask task) {
        ThreadPool.runOnMainThread(task);
    }

    public final void executeNow(BaseTask task) {
        // Runs on the calling thread with no hop, unlike execute and post.
        task.run();
    }

    public final void executeDelayed(BaseTask task, long delay) {
        scheduleWithDelay(task, delay);
    }

    public final JSONObject getStoredJson() {
        // The key is the chain's name, so two campaigns with the same name read and write the same
        // entry.
        return this.cache.get(getTag());
    }

    public final void setStoredJson(JSONObject json) {
        this.cache.put(getTag(), json);
    }

    /** Hands an event that a script emits to the campaign's subscribers. */
    public final void emit(String name, JSONObject data) {
        // Iterating over a copy lets a subscriber register another callback during emit without a
        // ConcurrentModificationException; a callback added this way is first called on the next
        // emit.
        for (JsonCallback callback : new ArrayList<>(this.callbacks)) {
            callback.invoke(name, data);
        }
    }

    public final void register(JsonCallback callback) {
        this.callbacks.add(callback);
    }

    @Override
    public final void notifyChanged() {
        Logger.info(getTag(), "loader value changed");
    }

    @Override
    public final void pause() {
        this.paused = true;
        // Clearing the list means an emit after pause reaches nobody, and earlier registrations
        // are not restored if events arrive later.
        this.callbacks.clear();
    }

    @Override
    public final String getVersion() {
        return this.adLoader.getVersion();
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        // Events from the interface are always deferred to the back of the main queue and never
        // run inline.
        dispatchEvent(this, name, false, false, args);
    }
}
