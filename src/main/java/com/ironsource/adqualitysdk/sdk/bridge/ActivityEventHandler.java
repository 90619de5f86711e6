/*
 * Forwards activity foreground and background callbacks to the bridge context as named events, but
 * only when BridgeContext.isPermitted accepts the activity against this handler's permission list.
 * Each callback decodes an event suffix and passes it to dispatchIfPermitted. That method puts a
 * shared prefix in front, dispatches the full name at once through BridgeContext.dispatchEvent
 * with the third flag true, and then schedules an ActivityEventTask that dispatches the same name
 * again with that flag false. Name pieces come from decodeString, which works through static
 * IntArrayUtils fields and so holds IntArrayUtils.lock for the whole decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

final class ActivityEventHandler implements ActivityEventCallback {

    // Counters driving the opaque branch checks; nextSlot stays odd, lastSlot even.
    private static int lastSlot;
    private static int nextSlot = 1;
    /**
     * Cloned at the start of every decode, so the in-place reversals done by IntArrayUtils.reverse
     * never change this shared copy; a decode reads entries 0 to 17 of the clone.
     */
    private static int[] decodeKey = {};
    /**
     * Set once in the constructor and passed unchanged to BridgeContext.isPermitted on every
     * callback.
     */
    private List permissions;
    /**
     * Package-visible so ActivityEventTask can reach the same bridge context when its deferred
     * dispatch runs.
     */
    final BridgeContext context;

    ActivityEventHandler(BridgeContext context, List permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    public final void onForeground(Activity activity) {
        int i = lastSlot + 77;
        nextSlot = i % 128;
        int i2 = i % 2;
        // Decodes the foreground suffix; dispatchIfPermitted adds the common prefix, so only the
        // suffix is built here.
        dispatchIfPermitted(decodeString(new int[0], (ViewConfiguration.getJumpTapTimeout() >> 16) + 11).intern(), activity, permissions);
        int i3 = lastSlot + 85;
        nextSlot = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int i4 = 54 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void onBackground(Activity activity) {
        int i;
        int i2 = nextSlot + 33;
        lastSlot = i2 % 128;
        if (i2 % 2 == 0) {
            i = 0;
        } else {
            i = 1;
        }
        // Either branch decodes the background suffix; the counter's parity only changes how the
        // length argument is computed.
        String decodeString = i != 1 ? decodeString(new int[0], 15 - (ViewConfiguration.getWindowTouchSlop() >> 8)) : decodeString(new int[0], 102 >> (ViewConfiguration.getWindowTouchSlop() - 91));
        dispatchIfPermitted(decodeString.intern(), activity, permissions);
        int i3 = nextSlot + 47;
        lastSlot = i3 % 128;
        if ((i3 % 2 != 0 ? 48 : 0) != 48) {
            return;
        }
        try {
            int i4 = 55 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * When the permission check fails, nothing happens: neither the immediate dispatch nor the
     * deferred task is created.
     */
    private void dispatchIfPermitted(String str, Activity activity, List<String> list) {
        int i = nextSlot + 115;
        lastSlot = i % 128;
        int i2 = i % 2;
        if (BridgeContext.isPermitted(activity, list)) {
            StringBuilder sb = new StringBuilder();
            // The prefix is appended first so that every activity event name shares the same
            // leading part.
            sb.append(decodeString(new int[0], TextUtils.indexOf("", "", 0, 0) + 17).intern());
            sb.append(str);
            String sb2 = sb.toString();
            // The immediate dispatch passes a one-element, immutable list that holds the activity.
            BridgeContext.dispatchEvent(this.context, sb2, true, false, Collections.singletonList(activity));
            // The second dispatch is deferred; the task keeps the full name and the activity, and
            // when run it dispatches them with the third flag false.
            this.context.schedule(new ActivityEventTask(this, sb2, activity));
            int i3 = lastSlot + 65;
            nextSlot = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    // Decodes an obfuscated string literal packed into int pairs.
    private static String decodeString(int[] iArr, int i) {
        String str;
        // Block halves and the loop index live in static IntArrayUtils fields, so concurrent
        // decodes would overwrite each other without this lock.
        synchronized (IntArrayUtils.lock) {
            char[] cArr = new char[4];
            // The output has two chars for each input int, because each int is split into its high
            // and low 16 bits.
            char[] cArr2 = new char[(iArr.length << 1)];
            int[] iArr2 = (int[]) decodeKey.clone();
            IntArrayUtils.stateA = 0;
            // Input is consumed as 64-bit blocks of two ints; stateA is the int index and advances
            // by 2 per block.
            while (IntArrayUtils.stateA < iArr.length) {
                cArr[0] = (char) (iArr[IntArrayUtils.stateA] >> 16);
                cArr[1] = (char) iArr[IntArrayUtils.stateA];
                cArr[2] = (char) (iArr[IntArrayUtils.stateA + 1] >> 16);
                cArr[3] = (char) iArr[IntArrayUtils.stateA + 1];
                // Rebuilds the left and right 32-bit halves of the block from the four 16-bit
                // chars.
                IntArrayUtils.stateB = (cArr[0] << 16) + cArr[1];
                IntArrayUtils.stateC = (cArr[2] << 16) + cArr[3];
                // Reverses the key for this block; the matching reverse after the block restores
                // the original order, so every block sees the key in the same reversed order.
                IntArrayUtils.reverse(iArr2);
                // Sixteen Feistel rounds: the left half is XORed with a round key, mixWord of it
                // is XORed into the right half, and the halves swap.
                for (int i2 = 0; i2 < 16; i2++) {
                    IntArrayUtils.stateB ^= iArr2[i2];
                    IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB) ^ IntArrayUtils.stateC;
                    int i3 = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = i3;
                }
                // Undoes the swap from the last round, then XORs key entries 16 and 17 into the
                // halves as a final whitening step.
                int i3 = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = i3;
                IntArrayUtils.stateC = i3 ^ iArr2[16];
                IntArrayUtils.stateB ^= iArr2[17];
                int i4 = IntArrayUtils.stateB;
                int i5 = IntArrayUtils.stateC;
                // Splits the halves back into four chars, high 16 bits first, left half before
                // right.
                cArr[0] = (char) (IntArrayUtils.stateB >>> 16);
                cArr[1] = (char) IntArrayUtils.stateB;
                cArr[2] = (char) (IntArrayUtils.stateC >>> 16);
                cArr[3] = (char) IntArrayUtils.stateC;
                IntArrayUtils.reverse(iArr2);
                // Because stateA is even, block k is written to chars 4k through 4k+3; for example
                // stateA 2 fills chars 4 to 7.
                cArr2[IntArrayUtils.stateA << 1] = cArr[0];
                cArr2[(IntArrayUtils.stateA << 1) + 1] = cArr[1];
                cArr2[(IntArrayUtils.stateA << 1) + 2] = cArr[2];
                cArr2[(IntArrayUtils.stateA << 1) + 3] = cArr[3];
                IntArrayUtils.stateA += 2;
            }
            // Keeps only the first i chars, so the caller's length can trim the tail of the last
            // decoded block.
            str = new String(cArr2, 0, i);
        }
        return str;
    }
}
