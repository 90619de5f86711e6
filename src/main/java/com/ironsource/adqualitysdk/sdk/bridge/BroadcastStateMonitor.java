/*
 * Watches connectivity for a subclass and calls onActive or onInactive on the main thread. start()
 * reads the current state, calls onActive if connected, then registers for connectivity
 * broadcasts. Each broadcast is checked on a background thread, and the resulting state change is
 * posted back to the main thread. The active flag is synchronized because it is written from
 * main-thread tasks and may be read from any thread through isActive.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells when the network comes (onActive) and goes (onInactive): at start(), then at each broadcast. */
abstract class BroadcastStateMonitor extends BroadcastReceiver {
    private static final String TAG = "BroadcastStateMonitor";
    private Context context;
    private boolean active;

    BroadcastStateMonitor(Context context) {
        super();
        this.context = context;
    }

    abstract void onActive();
    abstract void onInactive();

    final void start() {
        // The state is read and onActive called before registering, so a subclass hears of an
        // existing connection at start without waiting for a broadcast.
        setActive(isConnected(context));
        if (isActive()) {
            onActive();
        }
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    final synchronized boolean isActive() {
        return active;
    }

    private synchronized void setActive(boolean active) {
        this.active = active;
    }

    private boolean isConnected(Context context) {
        // getActiveNetworkInfo gives null when there is no default network; that counts as not
        // connected, just like a network that exists but is not connected.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The intent is examined off the receiving thread, and the callbacks are then posted back
        // to the main thread.
        ThreadPool.postToBackground(new BaseTask() {
    private static char[] charTable = new char[0];
    private static int cursor;
    private static int sequence = 1;

    @Override
    public final void run() {
        sequence = (cursor + 47) % 128;
        handled:
        {
            try {
                // Only an intent with the one expected action is handled; any other action skips
                // straight to the counter update after the block.
                if (!intent.getAction().equals(decodeString(true, "", new int[0]).intern())) {
                    break handled;
                }
                Logger.log(TAG, decodeString(false, "", new int[0]).intern());
                // When this extra is true the monitor goes inactive without asking the
                // ConnectivityManager, even if some network is up.
                boolean booleanExtra = intent.getBooleanExtra(decodeString(false, "", new int[0]).intern(), false);
                if (booleanExtra) {
                    Logger.log(TAG, decodeString(true, "", new int[0]).intern());
                    ThreadPool.runOnMainThread(new BaseTask() {
                        @Override
                        public final void run() {
                            // Here onInactive runs while isActive() still reports true, and the
                            // flag is cleared only afterwards.
                            onInactive();
                            setActive(false);
                        }
                    });
                    return;
                }
                if (isConnected(context)) {
                    ThreadPool.runOnMainThread(new BaseTask() {
                        @Override
                        public final void run() {
                            // The flag is set before onActive, so the callback already sees
                            // isActive() as true.
                            setActive(true);
                            onActive();
                        }
                    });
                    return;
                }
                ThreadPool.runOnMainThread(new BaseTask() {
                    @Override
                    public final void run() {
                        // In this branch, unlike the extra's branch, the flag is cleared before
                        // onInactive runs.
                        setActive(false);
                        onInactive();
                    }
                });
            } catch (Exception e) {
                // A failure is reported without rethrowing, and the return skips both counter
                // updates.
                ErrorReporter.report(TAG, decodeString(false, "", new int[0]).intern(), e, false);
                return;
            }
            cursor = (sequence + 33) % 128;
        }
        int next = cursor + 33;
        sequence = next % 128;
        // Throws ArithmeticException on an even counter
        if (next % 2 == 0) {
            int i = 45 / 0;
        }
    }

    private static String decodeString(boolean reverse, String input, int[] key) {
        try {
            char[] result;
            byte[] decoded = (input != null) ? input.getBytes("") : (byte[]) (Object) input;
            synchronized (ArrayState.lock) {
                // The key holds four ints in order: where to start in charTable, how many chars to
                // take, how much to subtract from each, and how far to rotate.
                int TableOffset = key[0], length = key[1], shift = key[2], swapIndex = key[3];
                char[] t = charTable;
                result = new char[length];

                // The working chars are a slice of the shared table, so the key must stay inside
                // its bounds or arraycopy throws.
                System.arraycopy(t, TableOffset, result, 0, length);

                if (decoded != null) {
                    char[] buff = new char[length];
                    ArrayState.index = 0;
                    char previous = '\0';
                    while (ArrayState.index < length) {
                        if (decoded[ArrayState.index] != 1) {
                            // Each output char is twice the table char minus the previous output
                            // char, plus one where the input byte is 1. For example, a table char
                            // of 65 after a previous output of 0 gives 130.
                            buff[ArrayState.index] = (char) ((result[ArrayState.index] << 1) - previous);
                        } else {
                            buff[ArrayState.index] = (char) ((result[ArrayState.index] << 1) + 1 - previous);
                        }
                        previous = buff[ArrayState.index];
                        ArrayState.index++;
                    }
                    result = buff;
                }
                // This rotates left by swapIndex: with length 5 and swapIndex 2, "abcde" becomes
                // "cdeab".
                if (swapIndex > 0) {
                    char[] b = new char[length];
                    System.arraycopy(result, 0, b, 0, length);
                    int startCopyIndex = length - swapIndex;
                    System.arraycopy(b, 0, result, startCopyIndex, swapIndex);
                    System.arraycopy(b, swapIndex, result, 0, startCopyIndex);
                }
                // Reversal comes after rotation; the shift is applied last to every char.
                if (reverse) {
                    char[] buff1 = new char[length];
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        buff1[ArrayState.index] = result[(length - ArrayState.index) - 1];
                        ArrayState.index++;
                    }
                    result = buff1;
                }
                if (shift > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < length) {
                        result[ArrayState.index] = (char) (result[ArrayState.index] - key[2]);
                        ArrayState.index++;
                    }
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
        });
    }
}
