/*
 * Wraps an existing View.OnTouchListener so that a TouchHandler sees every touch before the
 * wrapped listener does. onTouch calls the handler first and reports any throwable from it through
 * ErrorReporter, using messages built by decode, so a handler failure does not stop delivery. It
 * then returns the wrapped listener's result, or false when there is none. decode keeps its cursor
 * in the static SharedLocks counters and runs under SharedLocks.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class TouchSource extends ListenerWrapper<View.OnTouchListener> implements View.OnTouchListener {
    /**
     * Subtracted from each decodeTable entry that decode reads.
     */
    private static int shift = 90;
    /**
     * useChars selects decode's byte-array branch and useBytes its char-array branch; if both are
     * false, the positions array is used.
     */
    private static boolean useBytes = true;
    private static boolean useChars = true;
    private static int errorCount;
    private static int stateIndex = 1;
    /**
     * Lookup table that decode indexes; every output character is derived from one of its entries.
     */
    private static char[] decodeTable = {};

    public interface TouchHandler {
        boolean onTouchHandled(TouchSource wrapper, View view, MotionEvent event);
    }

    /**
     * Called on every touch; the constructor stores it without a null check.
     */
    private TouchSource.TouchHandler handler;

    public TouchSource(View.OnTouchListener listener, com.ironsource.adqualitysdk.sdk.bridge.TouchSource.TouchHandler handler) {
        super(listener);
        this.handler = handler;
    }

    // ── onTouch ──

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            // The handler's boolean result is not used; only the wrapped listener's answer decides
            // whether the touch is consumed.
            handler.onTouchHandled(this, v, event);
        } catch (Throwable th) {
            String str2 = "";
            // Both messages come from decode with the same arguments; the throwable and false are
            // passed through to ErrorReporter.
            ErrorReporter.report(
                    decode((SystemClock.currentThreadTimeMillis() > -1 ? 1 : (SystemClock.currentThreadTimeMillis() == -1 ? 0 : -1)) + 126, null, null, str2).intern(),
                    decode((SystemClock.currentThreadTimeMillis() > -1 ? 1 : (SystemClock.currentThreadTimeMillis() == -1 ? 0 : -1)) + 126, null, null, str2).intern(),
                    th, false);
        }
        // With no wrapped listener, the touch is reported as not consumed.
        if ((getListener() != null ? 9 : 84) != 9) {
            errorCount = (stateIndex + 79) % 128;
            int parity = errorCount % 2;
            return false;
        }
        int next = (errorCount + 67) % 128;
        stateIndex = next;
        int result2 = next % 2;
        boolean z3 = (result2 == 0 ? 1 : 0) != 0;
        boolean retVal = getListener().onTouch(v, event);
        if (z3) {
            int illegal = ((Object[]) null).length;
        }
        return retVal;
    }

    // ── Cipher ──

    private static String decode(int key, int[] positions, String codeString, String charsArg) {
        // Builds one char per input element, reading the input from last to first: output i uses
        // element length-1-i, adds key to a byte or subtracts key from a char or position, looks
        // the result up in decodeTable and subtracts shift. For example, with chars, key 2 and a
        // last char of 10, output 0 is decodeTable[8] - shift.
        try {
            byte[] bytes = null;
            if (charsArg != null) {
                bytes = charsArg.getBytes("");
            }
            char[] chars = null;
            if (codeString != null) {
                chars = codeString.toCharArray();
            }
            String str;
            // lockCountA and lockCountB are static cursors, so the whole decode holds
            // SharedLocks.lock to keep concurrent decodes apart.
            synchronized (SharedLocks.lock) {
                char[] activeTable = decodeTable;
                int xorKey = shift;
                boolean useByteArr = useChars;
                boolean useCharArr = useBytes;
                // The flags are copied under the lock, so one decode uses one branch throughout.
                if (useByteArr) {
                    char[] result = new char[SharedLocks.lockCountB = bytes.length];
                    SharedLocks.lockCountA = 0;
                    while (true) {
                        boolean done = false;
                        int limit = SharedLocks.lockCountB;
                        if (SharedLocks.lockCountA >= limit) {
                            done = true;
                        }
                        if (done) break;
                        int idxA = SharedLocks.lockCountA;
                        result[idxA] = (char) (activeTable[bytes[(SharedLocks.lockCountB - 1) - SharedLocks.lockCountA] + key] - xorKey);
                        SharedLocks.lockCountA = SharedLocks.lockCountA + 1;
                    }
                    str = new String(result);
                } else if (useCharArr) {
                    char[] result = new char[SharedLocks.lockCountB = chars.length];
                    SharedLocks.lockCountA = 0;
                    while (true) {
                        boolean done = false;
                        int limit = SharedLocks.lockCountB;
                        if (SharedLocks.lockCountA >= limit) {
                            done = true;
                        }
                        if (done) break;
                        int idxA = SharedLocks.lockCountA;
                        result[idxA] = (char) (activeTable[chars[(SharedLocks.lockCountB - 1) - SharedLocks.lockCountA] - key] - xorKey);
                        SharedLocks.lockCountA = SharedLocks.lockCountA + 1;
                    }
                    str = new String(result);
                } else {
                    char[] result = new char[SharedLocks.lockCountB = positions.length];
                    SharedLocks.lockCountA = 0;
                    while (true) {
                        boolean done = false;
                        int limit = SharedLocks.lockCountB;
                        if (SharedLocks.lockCountA >= limit) {
                            done = true;
                        }
                        if (done) break;
                        int idxA = SharedLocks.lockCountA;
                        result[idxA] = (char) (activeTable[positions[(SharedLocks.lockCountB - 1) - SharedLocks.lockCountA] - key] - xorKey);
                        SharedLocks.lockCountA = SharedLocks.lockCountA + 1;
                    }
                    str = new String(result);
                }
            }
            return str;
        } catch (Throwable undeclared) {
            // Any failure is rethrown unchanged, checked exceptions included, without a throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
