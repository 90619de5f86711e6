/*
 * Turns view interaction callbacks into bridge events. Each track method casts its untyped
 * arguments to View and Activity, passes any extra payload through, and calls the matching on
 * method. The on method decodes its own event suffix and hands it to dispatch, which prepends a
 * shared prefix. dispatch then calls BridgeContext.dispatchEvent with the JSON payload, view,
 * extra object and activity as a four-element list, using this instance's silent flag as the third
 * argument. Names come from decodeString, which copies slices of a shared character table while
 * holding ArrayState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewJsDispatcher extends ViewEventAdapter {

    // Counters driving the opaque branch checks; nextSlot stays odd, lastSlot even.
    private static int lastSlot;
    private static int nextSlot = 1;
    /**
     * Source characters for every decoded name; a decode copies its slice first, so the table
     * itself is never modified.
     */
    private static char[] decodeTable = {};
    private BridgeContext context;
    /**
     * Fixed at construction and passed as the third dispatchEvent argument for every event from
     * this instance.
     */
    private boolean silent;

    ViewJsDispatcher(BridgeContext context, boolean silent) {
        this.context = context;
        this.silent = silent;
    }

    @Override
    public final void trackLongPress(JSONObject jSONObject, Object obj, Object obj2) {
        int i = nextSlot + 59;
        lastSlot = i % 128;
        int i2 = i % 2;
        // The casts throw ClassCastException if the caller passes something other than a View or
        // Activity; null values pass through.
        onLongPress(jSONObject, (View) obj, (Activity) obj2);
        int i3 = lastSlot + 111;
        nextSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void trackHover(JSONObject jSONObject, Object obj, Object obj2) {
        int i = nextSlot + 21;
        lastSlot = i % 128;
        int i2 = i % 2 != 0 ? 70 : 92;
        onHover(jSONObject, (View) obj, (Activity) obj2);
        if (i2 == 70) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void trackTouch(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        int i = nextSlot + 47;
        lastSlot = i % 128;
        int i2 = i % 2 != 0 ? 54 : 94;
        // The third argument is forwarded untyped as the extra payload; touch, scroll and drag are
        // the events that carry one, and the rest send null in that slot.
        onTouch(jSONObject, (View) obj, obj2, (Activity) obj3);
        if (i2 == 54) {
            try {
                int i3 = 72 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i4 = nextSlot + 67;
        lastSlot = i4 % 128;
        if ((i4 % 2 != 0 ? 16 : 30) != 16) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public final void trackClick(JSONObject jSONObject, Object obj, Object obj2) {
        int i = nextSlot + 75;
        lastSlot = i % 128;
        int i2 = i % 2;
        // Click, like the other three-argument callbacks, delegates directly, so a subclass-free
        // change to click handling belongs in onClick.
        onClick(jSONObject, (View) obj, (Activity) obj2);
        int i3 = nextSlot + 33;
        lastSlot = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int i4 = 89 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void trackFocus(JSONObject jSONObject, Object obj, Object obj2) {
        int i = lastSlot + 69;
        nextSlot = i % 128;
        int i2 = i % 2 == 0 ? 1 : 0;
        onFocus(jSONObject, (View) obj, (Activity) obj2);
        if (i2 != 0) {
            try {
                ((ViewJsDispatcher) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void trackScroll(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        int i = nextSlot + 75;
        lastSlot = i % 128;
        int i2 = i % 2;
        // Scroll keeps its extra payload object and hands it to onScroll unchanged.
        onScroll(jSONObject, (View) obj, obj2, (Activity) obj3);
        int i3 = nextSlot + 5;
        lastSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void trackImpression(JSONObject jSONObject, Object obj, Object obj2) {
        int i = lastSlot + 7;
        nextSlot = i % 128;
        int i2 = i % 2 == 0 ? 0 : 1;
        onImpression(jSONObject, (View) obj, (Activity) obj2);
        if (i2 == 0) {
            try {
                ((ViewJsDispatcher) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void trackDrag(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        int i = nextSlot + 97;
        lastSlot = i % 128;
        int i2 = i % 2 != 0 ? 0 : 1;
        onDrag(jSONObject, (View) obj, obj2, (Activity) obj3);
        if (i2 == 0) {
            try {
                int i3 = 17 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i4 = nextSlot + 19;
        lastSlot = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override
    public final void onImpression(JSONObject jSONObject, View view, Activity activity) {
        int i = nextSlot + 121;
        lastSlot = i % 128;
        String decodeString = (i % 2 != 0 ? 90 : 10) != 90 ? decodeString(true, "", new int[0]) : decodeString(true, "", new int[0]);
        // Impression carries no extra payload, so the third list slot is null.
        dispatch(decodeString.intern(), jSONObject, view, null, activity);
        int i2 = lastSlot + 109;
        nextSlot = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void onClick(JSONObject jSONObject, View view, Activity activity) {
        int i = lastSlot + 37;
        nextSlot = i % 128;
        int i2 = i % 2;
        // The click suffix is decoded with reversal on, and the result is interned before use as
        // an event name.
        dispatch(decodeString(true, "", new int[0]).intern(), jSONObject, view, null, activity);
        int i3 = nextSlot + 69;
        lastSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onScroll(JSONObject jSONObject, View view, Object obj, Activity activity) {
        int i = lastSlot + 3;
        nextSlot = i % 128;
        // The counter's parity selects whether the scroll suffix is decoded with reversal on or
        // off.
        String decodeString = (i % 2 == 0 ? 26 : 92) != 26 ? decodeString(true, "", new int[0]) : decodeString(false, "", new int[0]);
        dispatch(decodeString.intern(), jSONObject, view, obj, activity);
        int i2 = nextSlot + 109;
        lastSlot = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public final void onTouch(JSONObject jSONObject, View view, Object obj, Activity activity) {
        int i = lastSlot + 111;
        nextSlot = i % 128;
        String decodeString = (i % 2 == 0 ? 73 : 32) != 32 ? decodeString(false, "", new int[0]) : decodeString(false, "", new int[0]);
        // Touch forwards its extra object in the third slot of the dispatched list.
        dispatch(decodeString.intern(), jSONObject, view, obj, activity);
        int i2 = lastSlot + 33;
        nextSlot = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void onHover(JSONObject jSONObject, View view, Activity activity) {
        String decodeString;
        int i = nextSlot + 63;
        lastSlot = i % 128;
        if ((i % 2 != 0 ? ']' : 31) != 31) {
            decodeString = decodeString(true, "", new int[0]);
        } else {
            decodeString = decodeString(false, "", new int[0]);
        }
        // Hover dispatches with a null extra slot, as the other three-argument events do.
        dispatch(decodeString.intern(), jSONObject, view, null, activity);
    }

    @Override
    public final void onLongPress(JSONObject jSONObject, View view, Activity activity) {
        int i = lastSlot + 17;
        nextSlot = i % 128;
        int i2 = i % 2;
        dispatch(decodeString(true, "", new int[0]).intern(), jSONObject, view, null, activity);
        int i3 = lastSlot + 113;
        nextSlot = i3 % 128;
        if ((i3 % 2 == 0 ? '3' : '_') != '_') {
            try {
                ((ViewJsDispatcher) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void onDrag(JSONObject jSONObject, View view, Object obj, Activity activity) {
        int i = nextSlot + 25;
        lastSlot = i % 128;
        String decodeString = (i % 2 != 0 ? 14 : 49) != 14 ? decodeString(false, "", new int[0]) : decodeString(false, "", new int[0]);
        // Drag is one of the three events whose extra payload reaches the dispatched list.
        dispatch(decodeString.intern(), jSONObject, view, obj, activity);
    }

    @Override
    public final void onFocus(JSONObject jSONObject, View view, Activity activity) {
        int i = lastSlot + 37;
        nextSlot = i % 128;
        String decodeString = (i % 2 == 0 ? 1 : 0) != 0 ? decodeString(false, "", new int[0]) : decodeString(false, "", new int[0]);
        dispatch(decodeString.intern(), jSONObject, view, null, activity);
        int i2 = lastSlot + 105;
        nextSlot = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            ((ViewJsDispatcher) null).superHashCode();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Every on method funnels through here, so the prefix, argument order and silent flag are set
     * in one place.
     */
    private void dispatch(String str, JSONObject jSONObject, View view, Object obj, Activity activity) {
        StringBuilder sb = new StringBuilder();
        // The prefix is decoded with a null byte string, so decodeString skips its bit-expansion
        // step for it.
        sb.append(decodeString(true, (String) null, new int[0]).intern());
        sb.append(str);
        // Arrays.asList gives a fixed-size list that accepts nulls; its order (JSON, view, extra,
        // activity) is what receivers of the event see.
        BridgeContext.dispatchEvent(this.context, sb.toString(), this.silent, false, Arrays.asList(jSONObject, view, obj, activity));
        int i = nextSlot + 15;
        lastSlot = i % 128;
        int i2 = i % 2;
    }

    // Decodes an obfuscated string literal from the shared table.
    private static String decodeString(boolean z, String str, int[] iArr) {
        try {
            byte[] bArr;
            // Each byte of str decides whether the matching char gets an extra low bit; a null str
            // skips that step entirely.
            if (str != null) {
                bArr = str.getBytes("");
            } else {
                bArr = null;
            }
            String str2;
            // The loop index lives in a static ArrayState field, so the whole decode runs under
            // its lock.
            synchronized (ArrayState.lock) {
                // iArr holds, in order: the start offset in decodeTable, the char count, an amount
                // to subtract from every char, and a rotation count.
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = new char[i2];
                System.arraycopy(decodeTable, i, cArr, 0, i2);
                if (bArr != null) {
                    char[] cArr2 = new char[i2];
                    ArrayState.index = 0;
                    char c = 0;
                    // Each char is doubled, plus one when its byte is 1, minus the previous output
                    // char; for example stored 5, byte 1 and previous 3 give (5<<1)+1-3 = 8.
                    while (ArrayState.index < i2) {
                        if (bArr[ArrayState.index] == 1) {
                            cArr2[ArrayState.index] = (char) ((cArr[ArrayState.index] << 1) + 1 - c);
                        } else {
                            cArr2[ArrayState.index] = (char) ((cArr[ArrayState.index] << 1) - c);
                        }
                        c = cArr2[ArrayState.index];
                        ArrayState.index++;
                    }
                    cArr = cArr2;
                }
                // Rotates left by i4 places: with length 5 and i4 2, "abcde" becomes "cdeab",
                // because chars from index 2 move to the front and the first two move to the end.
                if (i4 > 0) {
                    char[] cArr3 = new char[i2];
                    System.arraycopy(cArr, 0, cArr3, 0, i2);
                    int i5 = i2 - i4;
                    System.arraycopy(cArr3, 0, cArr, i5, i4);
                    System.arraycopy(cArr3, i4, cArr, 0, i5);
                }
                // When z is true, the char order is reversed after the rotation.
                if (z) {
                    char[] cArr4 = new char[i2];
                    ArrayState.index = 0;
                    while (ArrayState.index < i2) {
                        cArr4[ArrayState.index] = cArr[(i2 - ArrayState.index) - 1];
                        ArrayState.index++;
                    }
                    cArr = cArr4;
                }
                // Subtracts iArr[2] from every char; char arithmetic wraps modulo 65536.
                if (i3 > 0) {
                    ArrayState.index = 0;
                    while (ArrayState.index < i2) {
                        cArr[ArrayState.index] = (char) (cArr[ArrayState.index] - iArr[2]);
                        ArrayState.index++;
                    }
                }
                str2 = new String(cArr);
            }
            return str2;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The generic cast is erased, so the original Throwable is thrown as it is; the
     * RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Returns the superclass's hashCode for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
