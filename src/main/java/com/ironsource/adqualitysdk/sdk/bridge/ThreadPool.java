/*
 * Routes Runnables to the Android main thread or to one background HandlerThread, using a
 * main-thread Handler built when the class loads and a background Handler built on first use.
 * runOnMainThread runs the task inline when the caller is already on the main looper and otherwise
 * posts it, while the post methods hand the task to a Handler and return before it runs. Every
 * method also steps two static counters, cursor and counter, reduced mod 128, and their parity
 * picks which of two branches runs. A private decoder builds the background thread's name from the
 * static char table.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadPool {

    /**
     * Source characters for decodeString. initCharTable sets it in the static initializer, which
     * runs before decodeString can copy from it.
     */
    private static char[] charTable;

    /**
     * Stays null until the first background post, when getBackgroundHandler creates it under the
     * class lock.
     */
    private static Handler backgroundHandler;
    /**
     * Bound to the main looper at class load, so every main-thread method finds it ready.
     */
    private static Handler mainHandler;

    /**
     * cursor and counter are written in turn by each method, and every write is taken mod 128, so
     * after the first write both lie in 0..127.
     */
    private static int cursor = 1;
    private static int counter;

    static {
        // Runs before anything else so that charTable is filled before any later decode.
        initCharTable();
        mainHandler = new Handler(Looper.getMainLooper());
        // cursor starts at 1, so counter becomes 86 % 128 = 86 here.
        int next = cursor + 85;
        counter = next % 128;
        int parity = next % 2;
    }

    /**
     * get handler on main thread
     * @return Handler for main thread
     */
    public static Handler getMainHandler() {
        int next = cursor + 29;
        counter = next % 128;
        int parity = next % 2;
        int next2 = counter + 31;
        cursor = next2 % 128;
        int parity2 = next2 % 2;
        return mainHandler;
    }

    /**
     * use for running on main thread
     * @param runnable Runnable to execute
     */
    public static void runOnMainThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread. When it is not, the
        // task is queued rather than run on the wrong thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postToMain(runnable);
            int next = counter + 103;
            cursor = next % 128;
            if (!(next % 2 == 0)) {
                return;
            }
            Object obj = null;
            try {
                int length = ((Object[]) obj).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next2 = cursor + 81;
        counter = next2 % 128;
        int parity = next2 % 2;
        // The caller is already on the main thread, so the task runs synchronously and finishes
        // before this method returns.
        runnable.run();
    }

    /**
     * use for posting runnable with handler in main thread looper
     * @param runnable Runnable to execute
     */
    public static void postToMain(Runnable runnable) {
        int next = counter + 17;
        cursor = next % 128;
        if (next % 2 == 0) {
            getMainHandler().post(runnable);
            try {
                Object obj = null;
                int hashCode = obj.hashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Handler.post only queues the task. It runs later on the main looper, even when the
        // caller is itself on the main thread.
        getMainHandler().post(runnable);
    }
    /**
     * Schedules pollTask on the main looper after delayMillis. Handler.postDelayed takes a
     * Runnable, so AbstractCallback must be one.
     */
    public static void postToMainDelayed(final AbstractCallback pollTask, final long delayMillis) {
        int next = cursor + 99;
        counter = next % 128;
        if ((next % 2 != 0 ? 'S' : '0') != 'S') {
            getMainHandler().postDelayed(pollTask, delayMillis);
            return;
        }
        getMainHandler().postDelayed(pollTask, delayMillis);
        try {
            int i = 64 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }
    /**
     * Queues the task on the background thread. The first call to any background method creates
     * that thread.
     */
    public static void postToBackground(Runnable runnable) {
        int next = counter + 83;
        cursor = next % 128;
        int parity = next % 2;
        getBackgroundHandler().post(runnable);
        int next2 = counter + 43;
        cursor = next2 % 128;
        if (!(next2 % 2 == 0)) {
            return;
        }
        Object obj = null;
        try {
            int length = ((Object[]) obj).length;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * use for delaying a runnable to background-thread
     * @param runnable Runnable to execute on delay time
     * @param delay Delay amount
     */
    public static void postToBackgroundDelayed(Runnable runnable, long delay) {
        int next = counter + 77;
        cursor = next % 128;
        int parity = next % 2;
        // Tasks posted to this one background looper run one at a time on a single thread, ordered
        // by their due time.
        getBackgroundHandler().postDelayed(runnable, delay);
        int next2 = cursor + 19;
        counter = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Checking and creating under the ThreadPool.class lock means concurrent first calls create
     * only one HandlerThread. The handler is read inside the lock, so callers always see the
     * finished Handler.
     */
    private static Handler getBackgroundHandler() {
        Handler handler;
        synchronized (ThreadPool.class) {
            if (backgroundHandler == null) {
                HandlerThread handlerThread = new HandlerThread(decodeString(new int[]{}, false, "").intern());
                // The thread must be started before getLooper, which waits until the new thread
                // has prepared its looper.
                handlerThread.start();
                backgroundHandler = new Handler(handlerThread.getLooper());
            }
            handler = backgroundHandler;
        }
        return handler;
    }

    // Decodes a string from the char table: bit step, rotation, optional reversal and shift.
    private static String decodeString(int[] params, boolean reverse, String bitString) {
        byte[] bits;
        try {
            // The bytes of bitString, taken as ISO-8859-1, serve as one flag per position. A null
            // bitString skips the flag stage entirely.
            if (bitString != null) {
                bits = bitString.getBytes("ISO-8859-1");
            } else {
                bits = null;
            }
            // The loop index is the shared static ArrayState.index, so the whole decode holds
            // ArrayState.lock to keep concurrent calls from moving it.
            synchronized (ArrayState.lock) {
                // params holds start, length, shift and rotation in that order. start + length
                // must fit inside charTable, or arraycopy throws.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] temp = new char[length];
                System.arraycopy(charTable, start, temp, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    ArrayState.index = 0;
                    char previous = 0;
                    while (ArrayState.index < length) {
                        if (bits[ArrayState.index] == 1) {
                            // Each output char is twice the table char, plus one where the flag is
                            // 1, minus the previous output char. For example, table chars 3 and 5
                            // with flags 1 and 0 give 7, then 10 - 7 = 3.
                            decoded[ArrayState.index] = (char) (((temp[ArrayState.index] << 1) + 1) - previous);
                        } else {
                            decoded[ArrayState.index] = (char) ((temp[ArrayState.index] << 1) - previous);
                        }
                        previous = decoded[ArrayState.index];
                        ArrayState.index++;
                    }
                    temp = decoded;
                }
                // result still points at temp, so the in-place rotation below also changes result.
                char[] result = temp;
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(temp, 0, copy, 0, length);
                    // Rotates left by rotation places, moving the first rotation chars to the end.
                    // For example, length 5 with rotation 2 turns abcde into cdeab.
                    System.arraycopy(copy, 0, temp, length - rotation, rotation);
                    System.arraycopy(copy, rotation, temp, 0, length - rotation);
                }
                // Reversal fills a new array instead of swapping in place.
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        reversed[ArrayState.index] = result[length - ArrayState.index - 1];
                        ArrayState.index++;
                    }
                    result = reversed;
                }
                if (shift > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        // Lowers every char by the shift amount. params[2] is the same value as
                        // shift.
                        result[ArrayState.index] = (char) (result[ArrayState.index] - params[2]);
                        ArrayState.index++;
                    }
                }
                String decodedString = new String(result);
                return decodedString;
            }
        } catch (Throwable e) {
            // Rethrows the caught exception unchanged, checked ones included, without wrapping it.
            throw sneakyThrow(e);
        }
    }
    /**
     * The cast to T is erased at runtime, so any Throwable escapes without a throws clause. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }

    /**
     * Fills charTable. The static initializer calls it before any decode can run.
     */
    static void initCharTable() {
        char[] result = new char[]{};
        charTable = result;
    }
}
