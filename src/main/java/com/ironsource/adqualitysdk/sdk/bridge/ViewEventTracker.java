/*
 * Wraps a second listener. Each track method first adds fields to the event JSON through
 * enrichEvent, then writes a log entry through sendLog, then passes the same JSONObject to the
 * delegate, which is a no-op listener until setDelegate supplies one. Subclasses provide
 * buildEventId, whose result enrichEvent stores only when that field is missing, and a field
 * holding UrlHelper.currentTimeMillis() is added the same way. Event names and log tags are
 * decoded at call time by two static decoders, each guarded by its own shared lock. Static stateA
 * and stateB are stepped mod 128 on each call, and their parity chooses branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ViewEventTracker<K, T> implements ViewEventListener<K, T> {

    /**
     * charTable, keyOffset, forwardKeys and reverseKeys are read only by decodeWithKey.
     */
    private static char[] charTable = {};
    /**
     * Subtracted from every char that decodeWithKey looks up.
     */
    private static int keyOffset = 108;
    /**
     * While forwardKeys is true, decodeWithKey always takes the encoded-bytes path. The key and
     * code paths run only when it is false.
     */
    private static boolean forwardKeys = true;
    private static boolean reverseKeys = true;

    /**
     * decodeShortRun reads shortTable only when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * decodeShortRun adds offsetBase to every table position it reads, sizeBase to the requested
     * length and xorBase to the first char.
     */
    private static int offsetBase = -1775376748;
    private static int sizeBase = 35;
    private static int xorBase = 1815986611;
    private static byte[] byteTable = {};

    /**
     * Set by setDelegate and may be null. getDelegate substitutes noopDelegate in that case.
     */
    private ViewEventListener<K, T> delegate;

    /**
     * Receives the forwarded events while no delegate is set, so the track methods need no null
     * check.
     */
    private ViewEventListener<K, T> noopDelegate = new ViewEventListener() {
        @Override
        public final void trackLongPress(JSONObject event, Object view, Object data) {
        }

        @Override
        public final void trackHover(JSONObject event, Object view, Object data) {
        }

        @Override
        public final void trackTouch(JSONObject event, Object view, Object extra, Object data) {
        }

        @Override
        public final void trackClick(JSONObject event, Object view, Object data) {
        }

        @Override
        public final void trackFocus(JSONObject event, Object view, Object data) {
        }

        @Override
        public final void trackScroll(JSONObject event, Object view, Object extra, Object data) {
        }

        @Override
        public final void trackImpression(JSONObject event, Object view, Object data) {
        }

        @Override
        public final void trackDrag(JSONObject event, Object view, Object extra, Object data) {
        }
    };

    /**
     * stateA and stateB start at 0 and 1, and every later write to them is taken mod 128.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Replaces the delegate. Passing null brings back the no-op fallback through getDelegate.
     */
    public final void setDelegate(ViewEventListener<K, T> eventListener) {
        int next = stateA + 51;
        stateB = next % 128;
        boolean isOdd = false;
        if (!(next % 2 == 0)) {
            isOdd = true;
        }
        this.delegate = eventListener;
        if (!isOdd) {
            try {
                Object obj = null;
                int hashCode = obj.hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next2 = stateA + 83;
        stateB = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Returns noopDelegate when delegate is null and delegate otherwise. The field is read again
     * before returning, so a concurrent setDelegate can change which listener is returned.
     */
    private ViewEventListener<K, T> getDelegate() {
        int next = stateB + 67;
        stateA = next % 128;
        if (next % 2 != 0) {
            ViewEventListener<K, T> eventListener = this.delegate;
            try {
                Object obj = null;
                int length = ((Object[]) obj).length;
            } catch (Throwable e) {
                throw e;
            }
            if (eventListener == null) {
                return this.noopDelegate;
            }
        } else if (this.delegate == null) {
            return this.noopDelegate;
        }
        ViewEventListener<K, T> eventListener2 = this.delegate;
        int next2 = stateB + 97;
        stateA = next2 % 128;
        int parity2 = next2 % 2;
        return eventListener2;
    }
    /**
     * This method and trackClick are not final. An override that skips super loses the enrichment,
     * the log entry and the forwarding to the delegate.
     */
    @Override
    public void trackImpression(JSONObject event, K view, T data) {
        int next = stateA + 61;
        stateB = next % 128;
        int parity = next % 2;
        // Enriching comes first, so the log entry and the delegate both see the added fields.
        // enrichEvent returns the same object it was given, so the caller's JSONObject is changed
        // too.
        JSONObject enriched = enrichEvent(event, data);
        // The name is decoded again on every call. intern makes equal names share one String
        // instance.
        String eventName = decodeWithKey(null, 127 - View.MeasureSpec.getSize(0), null, "").intern();
        sendLog(eventName, enriched);
        getDelegate().trackImpression(enriched, view, data);
        int next2 = stateA + 69;
        stateB = next2 % 128;
        int parity2 = next2 % 2;
    }

    @Override
    public void trackClick(JSONObject event, K view, T data) {
        int next = stateA + 67;
        stateB = next % 128;
        int parity = next % 2;
        JSONObject enriched = enrichEvent(event, data);
        int threadPriority = Process.getThreadPriority(0) + 20;
        // TextUtils.indexOf finds nothing in an empty range and returns -1, so lengthOffset is
        // -36. This makes decodeShortRun take its length from the table.
        int lengthOffset = TextUtils.indexOf("", '0', 0, 0) - 35;
        String eventName = decodeShortRun((byte) (102 - (threadPriority >> 6)), lengthOffset, -1815986546 - (Process.myPid() >> 22), (short) Color.green(0), 1775376748 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
        sendLog(eventName, enriched);
        getDelegate().trackClick(enriched, view, data);
        int next2 = stateA + 35;
        stateB = next2 % 128;
        if (!(next2 % 2 == 0)) {
            return;
        }
        try {
            Object obj = null;
            int hashCode = obj.hashCode();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * This and the remaining track methods are final, so subclasses cannot bypass the enrich, log
     * and forward steps for these events.
     */
    @Override
    public final void trackTouch(JSONObject event, K view, Object o, T data) {
        int next = stateB + 49;
        stateA = next % 128;
        int parity = next % 2;
        JSONObject enriched = enrichEvent(event, data);
        String eventName = decodeShortRun((byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 76), (ViewConfiguration.getScrollBarSize() >> 8) - 36, (ViewConfiguration.getDoubleTapTimeout() >> 16) - 1815986546, (short) Color.alpha(0), 1775376748 + -8 + (Gravity.getAbsoluteGravity(0, 0) + 27)).intern();
        sendLog(eventName, enriched);
        getDelegate().trackTouch(enriched, view, o, data);
        int next2 = stateB + 115;
        stateA = next2 % 128;
        int parity2 = next2 % 2;
    }
    @Override
    public final void trackScroll(JSONObject event, K view, Object extra, T data) {
        int next = stateB + 73;
        stateA = next % 128;
        int parity = next % 2;
        JSONObject enriched;
        int size;
        // View.getDefaultSize(0, 0) is 0 for an unspecified spec, so the decodeWithKey offset is
        // 127 on even parity and 25 on odd.
        if (!(parity != 0)) {
            enriched = enrichEvent(event, data);
            size = 127 - View.getDefaultSize(0, 0);
        } else {
            enriched = enrichEvent(event, data);
            size = 25 >>> View.getDefaultSize(0, 0);
        }
        String eventName = decodeWithKey(null, size, null, "").intern();
        sendLog(eventName, enriched);
        getDelegate().trackScroll(enriched, view, extra, data);
        int next2 = stateB + 111;
        stateA = next2 % 128;
        if ((next2 % 2 != 0 ? '0' : 1) != '0') {
            return;
        }
        try {
            Object obj = null;
            int length = ((Object[]) obj).length;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void trackHover(JSONObject event, K view, T data) {
        int next = stateA + 33;
        stateB = next % 128;
        int parity = next % 2;
        // The same enrich, log and forward order applies. Only the decoder arguments differ from
        // the other events.
        JSONObject enriched = enrichEvent(event, data);
        byte flag = (byte) (-18 - Color.argb(0, 0, 0, 0));
        int lengthOffset = -36 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        int tableOffset = 1775376778 - View.combineMeasuredStates(0, 0);
        String eventName = decodeShortRun(flag, lengthOffset, View.MeasureSpec.getMode(0) - 1815986546, (short) ((byte) KeyEvent.getModifierMetaStateMask() + 1), tableOffset).intern();
        sendLog(eventName, enriched);
        getDelegate().trackHover(enriched, view, data);
        int next2 = stateB + 97;
        stateA = next2 % 128;
        if ((next2 % 2 == 0 ? '*' : 29) != 29) {
            return;
        }
        try {
            Object obj = null;
            int length = ((Object[]) obj).length;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void trackLongPress(JSONObject event, K view, T data) {
        JSONObject enriched;
        int size;
        int next = stateB + 125;
        stateA = next % 128;
        if (next % 2 == 0) {
            // Both branches enrich the event in the same way. They differ only in the offset
            // passed to decodeWithKey.
            enriched = enrichEvent(event, data);
            size = 127 - (Process.myTid() >> 22);
        } else {
            enriched = enrichEvent(event, data);
            size = 14 >> Process.myTid() % 104;
        }
        String eventName = decodeWithKey(null, size, null, "").intern();
        sendLog(eventName, enriched);
        getDelegate().trackLongPress(enriched, view, data);
    }
    @Override
    public final void trackDrag(JSONObject event, K view, Object extra, T data) {
        int next = stateB + 21;
        stateA = next % 128;
        int parity = next % 2;
        // The event is enriched before the name is decoded, so a JSONException there is logged and
        // the drag still goes to the delegate.
        JSONObject enriched = enrichEvent(event, data);
        int flag = -97 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        String eventName = decodeShortRun((byte) flag, -36 - (ViewConfiguration.getTouchSlop() >> 8), -1815986524 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), KeyEvent.keyCodeFromString("") + 1775376787).intern();
        sendLog(eventName, enriched);
        getDelegate().trackDrag(enriched, view, extra, data);
        int next2 = stateA + 61;
        stateB = next2 % 128;
        int parity2 = next2 % 2;
    }

    @Override
    public final void trackFocus(JSONObject event, K view, T data) {
        int next = stateB + 43;
        stateA = next % 128;
        int parity = next % 2;
        JSONObject enriched = enrichEvent(event, data);
        byte flag = (byte) (View.MeasureSpec.getMode(0) - 115);
        int lengthOffset = -36 - Drawable.resolveOpacity(0, 0);
        int firstChar = -1815986544 - (ViewConfiguration.getLongPressTimeout() >> 16);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The sign test on thread time sets offsetAdjustment. A time below -1 gives -2, exactly -1
        // gives -1, and anything else gives 0.
        String eventName = decodeShortRun(flag, lengthOffset, firstChar, (short) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1), 1792154013 - 3 + (Color.rgb(0, 0, 0) + 3)).intern();
        sendLog(eventName, enriched);
        getDelegate().trackFocus(enriched, view, data);
        int next2 = stateA + 75;
        stateB = next2 % 128;
        if ((next2 % 2 != 0 ? '7' : '0') != '0') {
            return;
        }
        try {
            int i2 = 78 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }
    /**
     * Logs under a decoded tag. The message joins the runtime subclass name from getClass(), a
     * decoded piece and eventName, and the event JSON is attached.
     */
    private void sendLog(String eventName, JSONObject event) {
        int flag = -4 - (ViewConfiguration.getEdgeSlop() >> 16);
        int lengthOffset = -37 - Process.getGidForName("");
        String tag = decodeShortRun((byte) flag, lengthOffset, (ViewConfiguration.getKeyRepeatDelay() >> 16) - 1815986546, (short) ExpandableListView.getPackedPositionGroup(0), 1775376758 + 52 + (KeyEvent.getMaxKeyCode() >> 16)).intern();
        Logger.log(tag, getClass().getName() + decodeWithKey(null, 127 - View.resolveSizeAndState(0, 0, 0), null, "").intern() + eventName, event);
        int next = stateA + 47;
        stateB = next % 128;
        int parity = next % 2;
    }

    /**
     * Supplies the value enrichEvent stores under StringDecoder2.decodedString40. It is called
     * only when the event lacks that key.
     */
    protected abstract String buildEventId(T t);

    /**
     * Changes and returns the given event. Each field is added only when its key is absent, so
     * enriching twice keeps the first values. A JSONException is logged rather than thrown, and
     * the event keeps any field added before the failure.
     */
    private JSONObject enrichEvent(JSONObject event, T t) {
        boolean isOdd;
        try {
            if (!event.has(StringDecoder2.decodedString40)) {
                int next = stateA + 23;
                stateB = next % 128;
                if ((next % 2 == 0 ? (char) 2 : 21) != 2) {
                    isOdd = true;
                } else {
                    isOdd = false;
                }
                event.put(StringDecoder2.decodedString40, buildEventId(t));
                if (!isOdd) {
                    Object obj = null;
                    int hashCode = obj.hashCode();
                }
            }
            if ((!event.has(StringDecoder2.decodedString44) ? '$' : '>') != '>') {
                String decodedString44 = StringDecoder2.decodedString44;
                event.put(decodedString44, UrlHelper.currentTimeMillis());
            }
        } catch (JSONException e) {
            String tag = decodeShortRun((byte) (-4 - TextUtils.indexOf("", "")), -37 - TextUtils.indexOf("", '0', 0, 0), (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1815986546, (short) View.MeasureSpec.makeMeasureSpec(0, 0), 1775376809 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();
            String message = decodeShortRun((byte) (ExpandableListView.getPackedPositionGroup(0) - 61), -36 - (ViewConfiguration.getTouchSlop() >> 8), -1815986542 - View.resolveSizeAndState(0, 0, 0), (short) Color.alpha(0), (1775376817 - 25) + Color.green(0) + 32).intern();
            Logger.logError(tag, message, e);
        }
        int next2 = stateA + 101;
        stateB = next2 % 128;
        int parity = next2 % 2;
        return event;
    }
    // Decodes a string by looking up reversed indices in the char table.
    private static String decodeWithKey(int[] codes, int offset, String key, String encoded) {
        byte[] data;
        char[] keyChars;
        try {
            if(encoded != null) {
                data = encoded.getBytes("");
            } else {
                data = null;
            }
            if(key != null) {
                keyChars = key.toCharArray();
            } else {
                keyChars = null;
            }
            // The loop indices are the shared statics SharedLocks.lockCountA and lockCountB, so
            // the whole decode runs under SharedLocks.lock.
            synchronized (SharedLocks.lock) {
                char[] table = charTable;
                int keyOffsetValue = keyOffset;
                boolean bindForward = forwardKeys;
                if(bindForward) {
                    SharedLocks.lockCountB = data.length;
                    char[] result = new char[SharedLocks.lockCountB];
                    for (SharedLocks.lockCountA = 0; SharedLocks.lockCountA < SharedLocks.lockCountB; SharedLocks.lockCountA++) {
                        // Reads the input from its last element back to its first. This path adds
                        // offset before indexing, while the key and code paths subtract it. For
                        // example, bytes {2, 5} with offset 1 read table[6] and then table[3],
                        // each minus keyOffset.
                        result[SharedLocks.lockCountA] = (char) (table[data[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] + offset] - keyOffsetValue);
                    }
                    return new String(result);
                }
                boolean bindReverse = reverseKeys;
                if(bindReverse) {
                    SharedLocks.lockCountB = keyChars.length;
                    char[] result = new char[SharedLocks.lockCountB];
                    for (SharedLocks.lockCountA = 0; SharedLocks.lockCountA < SharedLocks.lockCountB; SharedLocks.lockCountA++) {
                        result[SharedLocks.lockCountA] = (char) (table[keyChars[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] - offset] - keyOffsetValue);
                    }
                    return new String(result);
                } else {
                    SharedLocks.lockCountB = codes.length;
                    char[] result = new char[SharedLocks.lockCountB];
                    for (SharedLocks.lockCountA = 0; SharedLocks.lockCountA < SharedLocks.lockCountB; SharedLocks.lockCountA++) {
                        result[SharedLocks.lockCountA] = (char) (table[codes[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] - offset] - keyOffsetValue);
                    }

                    return new String(result);
                }
            }

        } catch(Throwable e) {
             throw sneakyThrow(e);
        }
    }
    // Decodes a string as a running sum of xor-ed entries from the byte or short table.
    private static String decodeShortRun(byte flag, int lengthOffset, int firstChar, short offsetAdjustment, int tableOffset) {
        // All working values sit in shared StaticFlags fields, so the lock stops concurrent
        // decodes from overwriting one another.
        synchronized (StaticFlags.lock) {
            StringBuilder sb = new StringBuilder();
            // size is lengthOffset plus sizeBase, so lengthOffset -36 gives -1. That value means
            // the length is read instead from the table entry at offsetBase + tableOffset, plus
            // sizeBase.
            int size = lengthOffset + sizeBase;
            boolean hasNegative = false;
            if (size == -1) {
                hasNegative = true;
            }
            if (hasNegative) {
                if (byteTable != null) {
                    size = (byte) (byteTable[offsetBase + tableOffset] + sizeBase);
                } else {
                    size = (short) (shortTable[offsetBase + tableOffset] + sizeBase);
                }
            }
            // A size of zero or less returns an empty string.
            if (size > 0) {
                // flagInt starts at the last entry to read and counts down once per char after the
                // first. The entries run from tableOffset + size - 2 down to tableOffset, both
                // plus offsetBase, and shift up by one when the first entry held the length.
                StaticFlags.flagInt = (tableOffset + size) - 2 + offsetBase + (hasNegative ? 1 : 0);
                StaticFlags.flagByte = flag;
                // The first char is firstChar plus xorBase. Each later char is the previous char
                // plus (entry + offsetAdjustment) xor flag, so a previous 97, entry 3, adjustment
                // 0 and flag 1 give 97 + 2 = 99.
                StaticFlags.flagChar = (char) (firstChar + xorBase);
                sb.append(StaticFlags.flagChar);
                StaticFlags.marker = StaticFlags.flagChar;
                StaticFlags.counter = 1;
                while (StaticFlags.counter < size) {
                    if (byteTable != null) {
                        StaticFlags.flagChar = (char) (StaticFlags.marker + ((byte) (byteTable[StaticFlags.flagInt--] + offsetAdjustment) ^ StaticFlags.flagByte));
                    } else {
                        StaticFlags.flagChar = (char) (StaticFlags.marker + ((short) (shortTable[StaticFlags.flagInt--] + offsetAdjustment) ^ StaticFlags.flagByte));
                    }
                    sb.append(StaticFlags.flagChar);
                    StaticFlags.marker = StaticFlags.flagChar;
                    StaticFlags.counter++;
                }
            }
            return sb.toString();
        }
    }

    /**
     * Lets decodeWithKey rethrow any caught Throwable, checked or not, as it is. Callers write
     * throw sneakyThrow(e) only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
