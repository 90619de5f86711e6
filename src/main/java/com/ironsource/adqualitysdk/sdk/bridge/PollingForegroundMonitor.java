/*
 * Checks from a background HandlerThread whether one particular activity class stays on top, and
 * reports the result to a TaskCallback on the main thread. The constructor gets the
 * ActivityManager, records the package name and starts the thread. startTracking posts a task that
 * runs the subclass's onPoll every 50 ms until stopTracking is called. onActivityChanged, which
 * subclasses call with the current component, times how long the watched class has been seen. It
 * raises onForeground once the configured check interval has passed, and onBackground when another
 * component replaces the watched one. The static index fields and the decode table are shared by
 * all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public abstract class PollingForegroundMonitor {

    /**
     * Static step values that most methods rewrite, shared by every instance.
     */
    private static int recentIndex = 0;
    private static int seedIndex = 1;
    /**
     * decodeString reads decodeTable as a square of side decodeStep, indexed as row * decodeStep +
     * column.
     */
    private static char[] decodeTable = {};
    private static char decodeStep = 6;
    private Looper pollLooper;
    private Handler pollHandler;
    private HandlerThread pollThread;
    private boolean active = false;                     // whether polling is running
    private boolean inForeground = false;               // set once the watched activity has been seen for the check interval
    /**
     * Wall-clock time at which the watched activity was first seen in the current stretch; 0 means
     * it has not been seen yet.
     */
    private long lastCheckTime;
    protected TaskCallback listener;
    protected ActivityManager activityManager;
    private String packageName;
    /**
     * Reposts itself 50 ms after each poll for as long as tracking is active. stopTracking removes
     * the pending post, and a poll that is already running sees isActive as false and does not
     * repost.
     */
    private BaseTask pollTask = new BaseTask() {
        @Override
        public final void run() {
            onPoll();
            if (isActive()) {
                pollHandler.postDelayed(this, 50L);
            }
        }
    };

    public abstract void onPoll();

    public PollingForegroundMonitor(Context context, TaskCallback listener) {
        byte offset = (byte) (10 + (ViewConfiguration.getLongPressTimeout() >> 16));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The system service name is built at run time by decodeString; the length term adds the
        // sign of elapsedRealtime.
        activityManager = (ActivityManager) context.getSystemService(decodeString(offset, 7 + (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)), "").intern());
        packageName = context.getPackageName();
        this.listener = listener;
        // The poll thread is started here, so each instance has a live HandlerThread from
        // construction on, even before startTracking is called.
        startPolling();
    }

    protected final void onActivityChanged(ComponentName component) {
        seedIndex = (recentIndex + 111) % 128;
        check:
        {
            if ((recentIndex + 111) % 2 == 0) {
                boolean wasInForeground = inForeground;
                Object[] objArr = null;
                int length = objArr.length;
                if (wasInForeground) {
                    break check;
                }
            } else if (inForeground) {
                break check;
            }
            // Not yet in the foreground and the watched class is on top, so refreshState times the
            // stay.
            if (isOwnActivity(component)) {
                refreshState();
                return;
            }
        }
        // Was in the foreground but something else is on top: the timer is reset, the flag is
        // cleared and the background is reported once.
        if (inForeground) {
            if (!(isOwnActivity(component))) {
                lastCheckTime = 0L;
                inForeground = false;
                notifyBackground();
            }
        }
        recentIndex = (seedIndex + 75) % 128;
        if ((seedIndex + 75) % 2 != 0) {
            int i = 22 / 0;
        }
    }

    protected final boolean isSamePackage(String packageName) {
        recentIndex = (seedIndex + 45) % 128;
        String str = this.packageName;
        // Compares with this app's package name, ignoring case; a null argument gives false.
        boolean bl = str.equalsIgnoreCase(packageName);
        seedIndex = (recentIndex + 29) % 128;
        return bl;
    }

    private static boolean isOwnActivity(ComponentName component) {
        seedIndex = (recentIndex + 105) % 128;
        if (!(component == null)) {
            // Compares the component's class name, ignoring case, with a name built by
            // decodeString; a null component never matches.
            boolean matches = decodeString((byte) (65 + TextUtils.indexOf("", "", 0)), 67 + TextUtils.indexOf("", '0', 0, 0), "").intern().equalsIgnoreCase(component.getClassName());
            seedIndex = (recentIndex + 99) % 128;
            if ((recentIndex + 99) % 2 == 0) {
                int i = 10 / 0;
            }
            return matches;
        }
        return false;
    }

    private boolean isIntervalElapsed() {
        // Uses wall-clock time. With an interval of 2000 ms and lastCheckTime at 10000, a call at
        // 11999 returns false and a call at 12000 returns true.
        if (System.currentTimeMillis() - lastCheckTime >= Sdk.getConfig().getCheckInterval()) {
            recentIndex = (seedIndex + 109) % 128;
            return true;
        }
        recentIndex = (seedIndex + 57) % 128;
        if ((seedIndex + 57) % 2 != 0) {
            ((Object) null).hashCode();
        }
        return false;
    }

    private void refreshState() {
        // The first sighting starts the clock; a reset to 0 by onActivityChanged or startTracking
        // restarts it.
        if (lastCheckTime == 0L) {
            seedIndex = (recentIndex + 9) % 128;
            lastCheckTime = System.currentTimeMillis();
        }

        // Once the watched class has been on top for the whole interval, the listener is told
        // through notifyForeground.
        if (isIntervalElapsed()) {
            recentIndex = (seedIndex + 87) % 128;
            if ((seedIndex + 87) % 2 != 0) {
                inForeground = false;
            } else {
                inForeground = true;
            }
            notifyForeground();
        }
        seedIndex = (recentIndex + 73) % 128;
        if ((recentIndex + 73) % 2 != 0) {
            return;
        }
        Object[] objArr = null;
        int length = objArr.length;
    }

    private void startPolling() {
        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so the
        // handler built from it is ready to use.
        pollThread = new HandlerThread(decodeString((byte) (7 + ImageFormat.getBitsPerPixel(0)), 11 - Drawable.resolveOpacity(0, 0), "").intern());
        pollThread.start();
        pollLooper = pollThread.getLooper();
        pollHandler = new Handler(pollLooper);
        recentIndex = (seedIndex + 25) % 128;
        if ((seedIndex + 25) % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    public final synchronized void startTracking() {
        // Does nothing when already tracking. Otherwise lastCheckTime is cleared so timing starts
        // over, and the first poll is posted to run at once on the poll thread.
        if (!isActive()) {
            seedIndex = (recentIndex + 85) % 128;
            if ((recentIndex + 85) % 2 != 0) {
                setActive(true);
                lastCheckTime = 0L;
                pollHandler.post(pollTask);
            } else {
                setActive(false);
                lastCheckTime = 0L;
                pollHandler.post(pollTask);
            }
        }
        recentIndex = (seedIndex + 51) % 128;
        if ((seedIndex + 51) % 2 != 0) {
            int i = 60 / 0;
        }
    }

    public final synchronized void stopTracking() {
        recentIndex = (seedIndex + 31) % 128;
        // Only pending posts are removed; a poll that is already running finishes on the poll
        // thread.
        if (isActive()) {
            recentIndex = (seedIndex + 53) % 128;
            setActive(false);
            pollHandler.removeCallbacks(pollTask);
        }
    }

    private void notifyForeground() {
        seedIndex = (recentIndex + 11) % 128;
        if (listener != null) {
            // Posted to the main thread, so the listener hears about the change after this poll
            // returns and on a different thread; with no listener, nothing is sent.
            ThreadPool.postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onForeground();
                }
            });
        }

        seedIndex = (recentIndex + 75) % 128;
        if ((recentIndex + 75) % 2 != 0) {
            return;
        }
        int i = 3 / 0;
    }

    private void notifyBackground() {
        recentIndex = (seedIndex + 83) % 128;
        if (!(listener == null)) {
            ThreadPool.postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onBackground();
                }
            });
            recentIndex = (seedIndex + 121) % 128;
        }
    }

    /**
     * Synchronized on the instance, the same lock that startTracking, stopTracking and isActive
     * use; the lock is reentrant, so those methods can call it.
     */
    private synchronized void setActive(boolean active) {
        recentIndex = (seedIndex + 91) % 128;
        if (((seedIndex + 91) % 2 == 0)) {
            this.active = active;
        } else {
            this.active = active;
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    public final synchronized boolean isActive() {
        seedIndex = (recentIndex + 51) % 128;
        boolean running;
        if ((recentIndex + 51) % 2 == 0) {
            running = active;
            Object[] objArr = null;
            int length = objArr.length;
        } else {
            running = active;
        }
        seedIndex = (recentIndex + 89) % 128;
        if ((recentIndex + 89) % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return running;
    }

    private static String decodeString(byte offset, int length, String str) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        // Holds the shared DecodeState lock because every step below works in DecodeState's static
        // fields.
        synchronized (DecodeState.lock) {
            char[] table = decodeTable;
            char step = decodeStep;
            char[] out = new char[length];

            // An odd length decodes its last character alone by subtracting offset, so the pair
            // loop only ever sees an even count.
            if (length % 2 != 0) {
                out[--length] = (char) (chars[length] - offset);
            }

            if (length > 1) {
                for (DecodeState.indexD = 0; DecodeState.indexD < length; DecodeState.indexD += 2) {
                    DecodeState.charBuf = chars[DecodeState.indexD];
                    DecodeState.charTemp = chars[DecodeState.indexD + 1];

                    // Two equal characters are each shifted down by offset; any other pair is
                    // decoded through the table.
                    if (DecodeState.charBuf == DecodeState.charTemp) {
                        out[DecodeState.indexD] = (char) (DecodeState.charBuf - offset);
                        out[DecodeState.indexD + 1] = (char) (DecodeState.charTemp - offset);
                    } else {
                        // Each character splits into a row (c / step) and a column (c % step):
                        // with step 6, the characters 8 and 20 are row 1 and row 3, both in column
                        // 2.
                        DecodeState.indexC = DecodeState.charBuf / step;
                        DecodeState.indexB = DecodeState.charBuf % step;
                        DecodeState.tempA = DecodeState.charTemp / step;
                        DecodeState.indexA = DecodeState.charTemp % step;

                        // Same column: each row moves back by one, wrapping around. In the 8 and
                        // 20 example, rows 0 and 2 in column 2 give table[2] and table[14].
                        if (DecodeState.indexB == DecodeState.indexA) {
                            DecodeState.indexC = (DecodeState.indexC + step - 1) % step;
                            DecodeState.tempA = (DecodeState.tempA + step - 1) % step;
                            out[DecodeState.indexD] = table[DecodeState.indexC * step + DecodeState.indexB];
                            out[DecodeState.indexD + 1] = table[DecodeState.tempA * step + DecodeState.indexA];
                        } else if (DecodeState.indexC == DecodeState.tempA) {
                            DecodeState.indexB = (DecodeState.indexB + step - 1) % step;
                            DecodeState.indexA = (DecodeState.indexA + step - 1) % step;
                            out[DecodeState.indexD] = table[DecodeState.indexC * step + DecodeState.indexB];
                            out[DecodeState.indexD + 1] = table[DecodeState.tempA * step + DecodeState.indexA];
                        } else {
                            // Different row and column: each character keeps its own row but takes
                            // the other's column.
                            out[DecodeState.indexD] = table[DecodeState.indexC * step + DecodeState.indexA];
                            out[DecodeState.indexD + 1] = table[DecodeState.tempA * step + DecodeState.indexB];
                        }
                    }
                }
            }
            result = new String(out);
        }
        return result;
    }
}
