/*
 * Bridge functions that turn handler names into runnable tasks or value-returning transformers,
 * and hand such tasks to a BridgeContext to run at once, scheduled, delayed or cancelled. Each
 * public method reads positional arguments from a List<Object>: a handler name, task or
 * transformer at index 0, with any extra values after it. createCallback and createFunction
 * resolve the handler through findHandler and capture the bridge context and execution scope, so
 * every later run calls the handler in that same scope. The dispatch and invoke methods take the
 * task at index 0 through toCallback, and the delayed variants read their delay through getDelay.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.widget.ExpandableListView;

import java.util.List;

public final class CallbackFunctions extends BaseFunction {
    private static long decryptKey = -805635573349907335L;
    private static int counter = 0;
    private static int position = 1;

    // Wraps the named handler in a task that passes itself as the first argument.
    public final BaseTask createCallback(final BridgeContext ch, final List<Object> list, final ExecutionContext scope) {
        BaseTask task;
        try {
            // The handler is looked up once, when the task is built, not on each run; any
            // exception from the lookup or from reading arguments falls to the catch below.
            final FunctionCall handler = findHandler(ch, arg(list, 0, String.class));
            // Arguments after the name become the handler's arguments; this single list object is
            // captured and reused by every run of the task.
            final List<Object> handlerArgs = subList(list, 1);
            task = new BaseTask() {
                @Override
                public final void run() {
                    // The task inserts itself at index 0 for the call and removes itself
                    // afterwards, so the captured list does not grow across runs: args [a, b]
                    // become [task, a, b] during the call and [a, b] again after it.
                    handlerArgs.add(0, this);
                    handler.call(scope, ch, handlerArgs);
                    handlerArgs.remove(0);
                }
            };
        } catch (Exception e) {
            // Logs under the context's tag and returns null instead of a task.
            LogHelper.logError(ch.getTag(), decryptString("", -ExpandableListView.getPackedPositionChild(0L)).intern(), e);
            return null;
        }
        int i2 = counter + 19;
        position = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 60 / 0;
        }
        return task;
    }

    public final Object dispatchOne(List<Object> list) {
        int i = counter + 19;
        position = i % 128;
        int i2 = i % 2;
        // Uses the static BridgeContext scheduler with the task at index 0; the method's result is
        // always null.
        BridgeContext.schedule(toCallback(list));
        int i3 = position + 85;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    public final Object releaseOne(List<Object> list) {
        int i = counter + 77;
        position = i % 128;
        int i2 = i % 2;
        // Cancels through BridgeContext, passing the task object found at index 0.
        BridgeContext.cancel(toCallback(list));
        int i3 = position + 63;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 86 / 0;
        }
        return null;
    }

    public final Object dispatchWithDelay(List<Object> list) {
        int i = counter + 107;
        position = i % 128;
        int i2 = i % 2;
        BridgeContext.scheduleWithDelay(toCallback(list), getDelay(list));
        int i3 = counter + 7;
        position = i3 % 128;
        if (i3 % 2 == 0) {
            ((CallbackFunctions) null).superHashCode();
        }
        return null;
    }

    public final Object invokeOnCallback(BridgeContext ch, List<Object> list) {
        int i = counter + 9;
        position = i % 128;
        int i2 = i % 2;
        // Unlike dispatchOne, this runs through the given context instance rather than the static
        // scheduler.
        ch.execute(toCallback(list));
        int i3 = position + 77;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 1 / 0;
        }
        return null;
    }

    public final Object invokeSimple(BridgeContext ch, List<Object> list) {
        int i = position + 71;
        counter = i % 128;
        if ((i % 2 != 0 ? '+' : ':') != ':') {
            ch.executeNow(toCallback(list));
            int i3 = 58 / 0;
        } else {
            ch.executeNow(toCallback(list));
        }
        int i2 = position + 21;
        counter = i2 % 128;
        return (i2 % 2 == 0 ? '.' : '=') != '=' ? null : null;
    }

    public final Object invokeWithDelay(BridgeContext ch, List<Object> list) {
        int i = position + 79;
        counter = i % 128;
        int i2 = i % 2;
        // The delay comes from getDelay, so a list holding only the task runs with a delay of 0.
        ch.executeDelayed(toCallback(list), getDelay(list));
        int i3 = position + 105;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    public final Object createFunction(final BridgeContext ch, List<Object> list, final ExecutionContext scope) {
        Transformer function;
        try {
            final FunctionCall handler = findHandler(ch, arg(list, 0, String.class));
            function = new Transformer() {
                @Override
                public final Object apply(List<Object> list) {
                    // Each apply runs the handler with the caller's list as given, with no self
                    // argument unlike createCallback, and returns the unwrapped value of the
                    // call's result.
                    return handler.call(scope, ch, list).getValue();
                }
            };
        } catch (Exception e) {
            LogHelper.logError(ch.getTag(), decryptString("", -MotionEvent.axisFromString("")).intern(), e);
            return null;
        }
        int i2 = position + 53;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return function;
    }

    public final Object callFunction(List<Object> list) {
        int i = position + 101;
        counter = i % 128;
        int i2 = i % 2;
        // Index 0 must hold a Transformer, such as one returned by createFunction; the rest of the
        // list becomes its arguments, and its result is returned unchanged.
        Object apply = arg(list, 0, Transformer.class).apply(subList(list, 1));
        int i3 = counter + 99;
        position = i3 % 128;
        int i4 = i3 % 2;
        return apply;
    }

    private static BaseTask toCallback(List<Object> list) {
        int i = counter + 27;
        position = i % 128;
        int i2 = i % 2;
        // Every task-taking method in this class reads its task from index 0 through here.
        BaseTask baseTask = arg(list, 0, BaseTask.class);
        int i3 = position + 63;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 2 / 0;
        }
        return baseTask;
    }

    // Delay is taken from the second argument if it is an Integer, else from the third if present.
    private static long getDelay(List<Object> list) {
        int i = position + 49;
        counter = i % 128;
        int i2 = i % 2;
        // Stays 0 when no delay argument applies, for example [task, 500] gives 500, [task, "x",
        // 250] gives 250 and [task] gives 0.
        long intValue = 0;
        if (((list.size() > 1 ? (char) 24 : 'A') == 'A' || !hasArg(list, 1, Integer.class)) ? false : true) {
            intValue = arg(list, 1, Integer.class).intValue();
            int i3 = counter + 1;
            position = i3 % 128;
            int i4 = i3 % 2;
        } else {
            if ((list.size() > 2 ? 'A' : ';') != ';') {
                intValue = arg(list, 2, Integer.class).intValue();
            }
        }
        return intValue;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        // CharShuffler's count and index are shared static fields, so the whole transform runs
        // under its lock to keep concurrent calls from mixing them.
        synchronized (CharShuffler.LOCK) {
            char[] shuffle = CharShuffler.shuffle(decryptKey, charArray, i);
            CharShuffler.count = 4;
            while (CharShuffler.count < shuffle.length) {
                CharShuffler.index = CharShuffler.count - 4;
                shuffle[CharShuffler.count] = (char) ((((int) shuffle[CharShuffler.count]) ^ ((int) shuffle[CharShuffler.count % 4])) ^ (CharShuffler.index * decryptKey));
                CharShuffler.count++;
            }
            // The first four characters only serve as mixing values in the loop and are left out
            // of the returned string.
            result = new String(shuffle, 4, shuffle.length - 4);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
