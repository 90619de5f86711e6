/*
 * Wraps a View.OnClickListener so that each click goes first to a ClickCallback and then to the
 * wrapped listener, if one is set. A Throwable from the callback is caught and sent to
 * ErrorReporter with two strings built by decryptString, so the original listener still gets the
 * click. The static counters are stepped modulo 128 and feed no result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

final public class ClickListenerWrapper extends ListenerWrapper<View.OnClickListener> implements View.OnClickListener {

    static {
        count = 0;
        nextCount = 1;
        table = new char[]{};
        key = 3032208449359395007L;
    }

    /**
     * The listener goes to ListenerWrapper, whose getListener supplies it in onClick. A null
     * callback makes every click take the catch path.
     */
    public ClickListenerWrapper(View.OnClickListener listener, ClickListenerWrapper.ClickCallback callback) {
        super(listener);
        
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.nextCount = (this.count + 113) % 128;
        try {
            this.callback.dispatchClick(this, view);
        } catch (Throwable t) {
            ErrorReporter.report(decryptString(24 - Color.argb(0, 0, 0, 0), (char)(Color.rgb(0, 0, 0) + 16777216), -1 - MotionEvent.axisFromString("")).intern(), decryptString(28 - Gravity.getAbsoluteGravity(0, 0), (char)(16457 + ExpandableListView.getPackedPositionType(0L)), 25 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)).intern(), t, false);
        }

        // Forwarding runs after the callback even when it threw, and is skipped when no listener
        // was wrapped.
        if (this.getListener() != null) {
            this.count = (this.nextCount + 3) % 128;
            this.getListener().onClick(view);
            this.nextCount = (this.count + 69) % 128;
        }
    }

    // decodes an obfuscated string constant from the table
    private static String decryptString(int length, char seed1, int offset) {
        String decrypted;
        // DecodeState.index is static loop state, so the lock keeps concurrent decodes apart. Each
        // char is table[offset + i] XOR i*key XOR seed1, cut to 16 bits; at i = 0 it is
        // table[offset] XOR seed1.
        synchronized (DecodeState.lock) {
            char[] values = new char[length];
            for (DecodeState.index = 0; DecodeState.index < length; ++DecodeState.index) {
                values[DecodeState.index] = (char)(ClickListenerWrapper.table[DecodeState.index + offset] ^ DecodeState.index * ClickListenerWrapper.key ^ seed1);
            }
            decrypted = new String(values);
        }
        return decrypted;
    }

    public interface ClickCallback {
        void dispatchClick(ClickListenerWrapper wrapper, View view);
    }

    private ClickListenerWrapper.ClickCallback callback;
    private static int count;
    private static int nextCount;
    private static char[] table;
    private static long key;
}
