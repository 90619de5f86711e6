/*
 * Stores a position (x, y), an enabled flag and an int state, and returns them by name through the
 * Dispatcher invoke method. invoke switches on the requested name's hash code and confirms the
 * match against a string built by decodeString. It then maps the match to one of four getters and
 * boxes the result, and a name that matches nothing yields null. Subclasses write all four values
 * together through setState and clear them with reset. decodeString keeps its cursor in the static
 * CipherState fields, so each decode runs under CipherState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Abstract, so only subclasses are created; the four protected fields below are the only
 * per-object state this class adds.
 */
public abstract class FieldBase extends BaseFunction implements Dispatcher {
    /**
     * Subtracted from every character in decodeString after the index offset is added, so a code
     * character c becomes c + index - 34.
     */
    private static int reserved = 34;
    private static int stateIndex = 0;
    private static int callCount = 1;
    /**
     * Read back by getX, getY, isEnabled and getState; setState writes all four at once and reset
     * zeroes them.
     */
    protected int x, y;
    protected boolean enabled;
    protected int state;

    public static abstract class FieldBaseSub extends BaseFunction {
    }

    // ── Field state access ──


    protected void reset() {
        int tempCounter2 = (stateIndex + 61) % 128;
        callCount = tempCounter2;
        int result = tempCounter2 % 2;
        // Returns the object to position (0, 0), disabled, with state 0.
        this.x = 0;
        this.y = 0;
        this.enabled = false;
        this.state = 0;
        int tempCounter3 = (stateIndex + 33) % 128;
        callCount = tempCounter3;
        if ((tempCounter3 % 2 == 0 ? 21 : 80) != 21) {
            return;
        }
        int illegal = 28 / 0;
    }

    public final int getX() {
        int tempCounter2 = (callCount + 33) % 128;
        stateIndex = tempCounter2;
        boolean cond = (tempCounter2 % 2 != 0 ? 40 : 33) == 40;
        // The value is read before any other step, so the getter always returns the field as it
        // was when the call began.
        int val = this.x;
        if (cond) {
            ((FieldBase) null).superHashCode();
        }
        int tempCounter3 = (stateIndex + 57) % 128;
        callCount = tempCounter3;
        int result = tempCounter3 % 2;
        return val;
    }

    public final int getY() {
        int tempCounter2 = (stateIndex + 57) % 128;
        callCount = tempCounter2;
        int result = tempCounter2 % 2;
        int val = this.y;
        int tempCounter3 = (stateIndex + 9) % 128;
        callCount = tempCounter3;
        boolean cond = (tempCounter3 % 2 == 0 ? 27 : 3) != 27;
        if (!cond) {
            int illegal = ((Object[]) null).length;
            return val;
        }
        return val;
    }

    public final boolean isEnabled() {
        int tempCounter2 = (callCount + 23) % 128;
        stateIndex = tempCounter2;
        int result = tempCounter2 % 2;
        boolean val = this.enabled;
        int tempCounter3 = (stateIndex + 29) % 128;
        callCount = tempCounter3;
        boolean cond = (tempCounter3 % 2 == 0 ? 1 : 0) != 0;
        if (cond) {
            int illegal = ((Object[]) null).length;
            return val;
        }
        return val;
    }

    public final int getState() {
        int tempCounter2 = (callCount + 31) % 128;
        stateIndex = tempCounter2;
        int result = tempCounter2 % 2;
        int val = this.state;
        int tempCounter3 = (stateIndex + 95) % 128;
        callCount = tempCounter3;
        int result2 = tempCounter3 % 2;
        return val;
    }

    /**
     * Parameters shadow the fields, hence the this. prefix; the four writes happen in order with
     * no lock, so the caller decides whether readers on other threads need to be kept out.
     */
    protected final void setState(int x, int y, boolean enabled, int state) {
        int tempCounter2 = (callCount + 121) % 128;
        stateIndex = tempCounter2;
        int result = tempCounter2 % 2;
        this.x = x;
        this.y = y;
        this.enabled = enabled;
        this.state = state;
        int tempCounter3 = (callCount + 73) % 128;
        stateIndex = tempCounter3;
        boolean cond = (tempCounter3 % 2 != 0 ? 33 : 40) != 33;
        if (!cond) {
            int illegal = ((Object[]) null).length;
        }
    }

    // ── Dispatcher ──

    @Override
    public Object invoke(String name, List<Object> args, Scope scope, ExecutionContext executionContext) {
        // -1 marks "no name matched"; the first switch chooses a slot from 0 to 3 and the second
        // switch turns that slot into a getter call.
        int matchIndex = -1;
        String str = "";
        String str2 = str;
        // The hash code narrows the choice to at most one candidate per case, and the equals check
        // that follows rules out a different name that shares the same hash.
        switch (name.hashCode()) {
            case -1364618692:
                // Each case passes decodeString a rotation, a reverse flag, the code string, a
                // character offset and a length; the Android calls in these expressions feed into
                // those numbers.
                if (name.equals(decodeString(11 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        false, str2,
                        137 - ExpandableListView.getPackedPositionType(0L),
                        TextUtils.indexOf(str, '0') + 19).intern())) {
                    int tempCounter2 = (stateIndex + 33) % 128;
                    callCount = tempCounter2;
                    if (tempCounter2 % 2 == 0) {
                        matchIndex = 3;
                        break;
                    }
                    matchIndex = 3;
                }
                break;
            case 40343229:
                if (name.equals(decodeString(5 - MotionEvent.axisFromString(str),
                        false, str2,
                        139 + (ExpandableListView.getPackedPositionForChild(0, 0) > 0 ? 1 : ExpandableListView.getPackedPositionForChild(0, 0) == 0 ? 0 : -1),
                        24 + (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    int tempCounter3 = (callCount + 79) % 128;
                    stateIndex = tempCounter3;
                    int result2 = tempCounter3 % 2;
                    matchIndex = 2;
                }
                break;
            case 624599687:
                if (name.equals(decodeString(11 + TextUtils.getOffsetBefore(str, 0),
                        true, str2,
                        135 - ImageFormat.getBitsPerPixel(0),
                        21 + (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    matchIndex = 0;
                }
                break;
            case 1655843769:
                if (name.equals(decodeString(13 + Color.red(0),
                        true, str2,
                        137 - (ViewConfiguration.getGlobalActionKeyTimeout() > 0 ? 1 : ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : -1),
                        20 - MotionEvent.axisFromString(str)).intern())) {
                    matchIndex = 1;
                }
                break;
            default:
                break;
        }

        // Slots 0 and 1 box an int, slot 2 boxes a boolean and slot 3 boxes the state, so callers
        // must check the runtime type of the Object they get back.
        switch (matchIndex) {
            case 0:
                return Integer.valueOf(getX());
            case 1:
                return Integer.valueOf(getY());
            case 2:
                return Boolean.valueOf(isEnabled());
            case 3: {
                // getState's int is autoboxed to Integer here.
                Integer valueOf = getState();
                int tempCounter4 = (callCount + 79) % 128;
                stateIndex = tempCounter4;
                int result3 = tempCounter4 % 2;
                boolean cond = (result3 == 0 ? 'R' : 'L') != 'R';
                if (!cond) {
                    return valueOf;
                }
                int illegal = 57 / 0;
                return valueOf;
            }
            // Unknown names fall through to null rather than throwing, so callers must handle a
            // null result.
            default:
                return null;
        }
    }

    // ── Cipher ──

    private static String decodeString(int rotation, boolean reverse, String codeString, int index, int length) {
        // Builds length characters: each code char c becomes c + index - reserved, the array is
        // then rotated left by rotation places, and finally reversed if asked. Example with index
        // 40 and chars 97, 98, 99: the offset gives 103, 104, 105; rotation 1 gives 104, 105, 103;
        // reversing gives 103, 105, 104. codeString must hold at least length characters.
        char[] chars = null;
        if (codeString != null) {
            chars = codeString.toCharArray();
        }
        String str;
        // CipherState.index and CipherState.current are static, so without this lock two threads
        // decoding at once would move each other's cursor.
        synchronized (CipherState.lock) {
            char[] out = new char[length];
            CipherState.index = 0;
            while (true) {
                boolean done = false;
                int limit = length;
                if (CipherState.index >= limit) {
                    done = true;
                }
                if (done) break;
                int idx = CipherState.index;
                char c = chars[idx];
                CipherState.current = c;
                out[idx] = (char) (c + index);
                int idx2 = CipherState.index;
                out[idx2] = (char) (out[idx2] - reserved);
                CipherState.index = CipherState.index + 1;
            }
            // The first shift characters are copied to the end and the rest to the front; rotation
            // must not exceed length, or the copy lengths go negative and arraycopy throws.
            if (rotation > 0) {
                CipherState.shift = rotation;
                char[] temp = new char[length];
                System.arraycopy(out, 0, temp, 0, length);
                System.arraycopy(temp, 0, out, length - CipherState.shift, CipherState.shift);
                System.arraycopy(temp, CipherState.shift, out, 0, length - CipherState.shift);
            }
            // Reversing runs after the rotation, so the order of these two steps changes the
            // result whenever both apply.
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (true) {
                    boolean done = false;
                    int limit = length;
                    if (CipherState.index >= limit) {
                        done = true;
                    }
                    if (done) break;
                    int idx = CipherState.index;
                    int revIdx = (length - idx) - 1;
                    reversed[idx] = out[revIdx];
                    CipherState.index = CipherState.index + 1;
                }
                out = reversed;
            }
            str = new String(out);
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
