/*
 * Calls platform methods through reflection, with method and class names built at runtime by
 * decodeString. invokeWithContext loads a target class via findTargetClass and calls a static
 * method on it that takes the given Context; registerReceiver and unregisterReceiver call instance
 * methods on the given target with the receiver and filter. Lookups go through
 * MemberMerger.findMethod, which is given the argument list. IllegalAccessException and
 * InvocationTargetException are swallowed, so a failed call returns null or does nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReceiverBridge {
    // Rolling counters; their parity drives the guard branches that deliberately throw.
    private static int cursor = 1;
    private static int index = 0;
    /**
     * Seeds CharShuffler.shuffle and is mixed into every char from position 4 on in decodeString.
     */
    private static long keyLong = 3053866123729443182L;

    public static Object invokeWithContext(Context context) {
        index = (cursor + 7) % 128;
        try {
            if (index % 2 != 0) {
                Method method = MemberMerger.findMethod(findTargetClass(), decodeString("", ViewConfiguration.getEdgeSlop() * 27).intern(), Arrays.asList(new Object[]{context}));
                Object[] args = new Object[0];
                args[1] = context;
                return method.invoke(null, args);
            }
            // Passes null as the receiver, so the looked-up method is called as a static method.
            return MemberMerger.findMethod(findTargetClass(), decodeString("", ViewConfiguration.getEdgeSlop() >> 16).intern(), Arrays.asList(new Object[]{context})).invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            // A failed access or a throwing target method yields null instead of an exception.
            cursor = (index + 55) % 128;
            return null;
        }
    }

    public static void registerReceiver(Object target, BroadcastReceiver receiver, IntentFilter intentFilter) {
        index = (cursor + 105) % 128;
        try {
            // Called on target itself, with the receiver and filter in that order.
            MemberMerger.findMethod(target, decodeString("", TextUtils.getCapsMode("", 0, 0)).intern(), Arrays.asList(new Object[]{receiver, intentFilter})).invoke(target, receiver, intentFilter);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            // On failure this returns at once, so the counter step below runs only after a
            // successful call.
            return;
        }
        cursor = (index + 7) % 128;
    }

    public static void unregisterReceiver(Object target, BroadcastReceiver receiver) {
        boolean guarded;
        index = (cursor + 3) % 128;
        if (index % 2 != 0) {
            guarded = true;
        } else {
            guarded = false;
        }
        try {
            if (guarded) {
                long threadTime = SystemClock.currentThreadTimeMillis();
                Method method = MemberMerger.findMethod(target, decodeString("", 0 >>> (threadTime < -1 ? -1 : (threadTime == -1 ? 0 : 1))).intern(), Arrays.asList(new Object[]{receiver}));
                Object[] args = new Object[1];
                args[1] = receiver;
                method.invoke(target, args);
            } else {
                long threadTime = SystemClock.currentThreadTimeMillis();
                // Thread time is never below -1, so the offset is 1 - 1 = 0 once time has elapsed.
                MemberMerger.findMethod(target, decodeString("", 1 - (threadTime < -1 ? -1 : (threadTime == -1 ? 0 : 1))).intern(), Arrays.asList(new Object[]{receiver})).invoke(target, receiver);
            }
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    public static Class findTargetClass() {
        cursor = (index + 7) % 128;
        // The class name is decoded with offset Color.alpha(0), which is 0.
        Class target = MemberMerger.loadClass(decodeString("", Color.alpha(0)).intern(), false);
        cursor = (index + 15) % 128;
        if (cursor % 2 != 0) {
            return target;
        }
        int length = ((Object[]) null).length;
        return target;
    }

    /**
     * Shuffles the input with keyLong and the given offset, then treats the first four chars as a
     * running key. From position 4, each char is XORed with key[pos % 4] and (pos - 4) * keyLong,
     * so position 5 uses key[1] and 1 * keyLong. The four key chars are dropped from the result.
     * CharShuffler's count and index are shared statics, so the work holds CharShuffler.LOCK.
     */
    private static String decodeString(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (CharShuffler.LOCK) {
            char[] shuffle = CharShuffler.shuffle(keyLong, charArray, i);
            CharShuffler.count = 4;
            while (CharShuffler.count < shuffle.length) {
                CharShuffler.index = CharShuffler.count - 4;
                shuffle[CharShuffler.count] = (char) (shuffle[CharShuffler.count] ^ (shuffle[CharShuffler.count % 4] ^ (CharShuffler.index * keyLong)));
                CharShuffler.count++;
            }
            return new String(shuffle, 4, shuffle.length - 4);
        }
    }
}
