/*
 * Collects de-duplicated string entries into seven lists and two optional values through
 * name-based calls, then serializes the collected data to a JSONObject. A caller reaches every
 * operation through invoke, which maps the method name to an action number and then to a private
 * add, set or serialize step. The add helpers share the addUnique/addAllTo path, so every list
 * keeps first-seen order with no empty or repeated strings. Names and the log message are compared
 * against strings built at run time by the two static decoders, which share static tables and
 * lock-guarded scratch state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge extends BaseFunction
        implements Dispatcher {

    /**
     * Added to start in decodeString to turn a call's start argument into an index into the byte
     * or short table.
     */
    private static int decodeOffset;
    /**
     * Added to the length argument in decodeString; a sum of exactly -1 makes the char count come
     * from the table instead.
     */
    private static int lengthBias;
    /**
     * Added to firstChar in decodeString to produce the first output char.
     */
    private static int charBias;
    /**
     * decodeString reads its deltas from this table when it is non-null and from shortTable
     * otherwise.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    /**
     * longMask, intMask and charMask are XORed into every output char of decryptString, so
     * initDecoderTables must set them before any decryption runs.
     */
    private static long longMask;
    private static int intMask;
    private static char charMask;
    /**
     * flowIndex and flowMirror are only ever assigned values of the form (x + k) % 128 from
     * non-negative inputs, so both stay in 0..127.
     */
    private static int flowIndex;
    /**
     * Log tag for the JSON error in toJson; built once in the static initializer and interned.
     */
    private static String TAG;
    private static int flowMirror;
    /**
     * Optional values written by toJson only when non-null; setFirstValue and setSecondValue never
     * clear them.
     */
    private Value firstValue;
    private Value secondValue;
    /**
     * Each list starts empty in the constructor and only grows through addUnique, so it never
     * holds null, empty or duplicate strings.
     */
    private List<String> firstEntries;
    private List<String> secondEntries;
    private List<String> thirdEntries;
    private List<String> fourthEntries;
    private List<String> fifthEntries;
    private List<String> sixthEntries;
    private List<String> seventhEntries;

    static {
        flowMirror = 1;
        // Must run before TAG is built, because decryptString reads longMask, intMask and charMask
        // that this call sets.
        initDecoderTables();
        int seed = TextUtils.lastIndexOf("", '0', 0) + 1;
        float maxVolume = AudioTrack.getMaxVolume();
        // The last argument is the sign of AudioTrack.getMaxVolume() (1, 0 or -1) minus one,
        // narrowed to a char.
        TAG = decryptString(seed, "",
                "",
                "", (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)).intern();
        int step = flowIndex + 31;
        flowMirror = step % 128;
        if (step % 2 == 0) {
            int unused = 74 / 0;
        }
    }

    /**
     * Creates all seven lists eagerly so that toJson can call size() on each without null checks.
     */
    public JsBridge() {
        this.firstEntries = new ArrayList<>();
        this.secondEntries = new ArrayList<>();
        this.thirdEntries = new ArrayList<>();
        this.fourthEntries = new ArrayList<>();
        this.fifthEntries = new ArrayList<>();
        this.sixthEntries = new ArrayList<>();
        this.seventhEntries = new ArrayList<>();
    }

    /**
     * Adds one string to the first list through addUnique, so an empty string or one already
     * present leaves the list unchanged; the other single-entry adders follow the same pattern for
     * their own lists.
     */
    private void addFirstEntry(String entry) {
        int step = flowMirror + 71;
        flowIndex = step % 128;
        addUnique(entry, this.firstEntries);
        int next = flowIndex + 77;
        flowMirror = next % 128;
        if (next % 2 == 0) {
            int unused = 47 / 0;
        }
    }

    /**
     * Merges a whole list into the first list in source order via addAllTo; a null list adds
     * nothing. The other list adders follow the same pattern.
     */
    private void addFirstEntries(List<String> entries) {
        int step = flowIndex + 1;
        flowMirror = step % 128;
        addAllTo(entries, this.firstEntries);
        if (step % 2 == 0) {
            int unused = 72 / 0;
        }
        int next = flowIndex + 99;
        flowMirror = next % 128;
    }

    private void addSecondEntry(String entry) {
        int step = flowMirror + 59;
        flowIndex = step % 128;
        addUnique(entry, this.secondEntries);
        int next = flowIndex + 79;
        flowMirror = next % 128;
    }

    private void addSecondEntries(List<String> entries) {
        int step = flowIndex + 33;
        flowMirror = step % 128;
        addAllTo(entries, this.secondEntries);
        if (step % 2 == 0) {
            int unused = 19 / 0;
        }
    }

    private void addThirdEntry(String entry) {
        int step = flowMirror + 63;
        flowIndex = step % 128;
        addUnique(entry, this.thirdEntries);
        int next = flowIndex + 101;
        flowMirror = next % 128;
        if (next % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
    }

    private void addThirdEntries(List<String> entries) {
        int step = flowIndex + 57;
        flowMirror = step % 128;
        addAllTo(entries, this.thirdEntries);
        int next = flowIndex + 113;
        flowMirror = next % 128;
        if (next % 2 == 0) {
            ((JsBridge) null).superHashCode();
        }
    }

    private void addFourthEntry(String entry) {
        int step = flowMirror + 47;
        flowIndex = step % 128;
        addUnique(entry, this.fourthEntries);
        if (step % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
        int next = flowMirror + 117;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 24 / 0;
        }
    }

    private void addFourthEntries(List<String> entries) {
        int step = flowIndex + 75;
        flowMirror = step % 128;
        addAllTo(entries, this.fourthEntries);
        int next = flowMirror + 51;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 22 / 0;
        }
    }

    private void addFifthEntry(String entry) {
        int step = flowMirror + 83;
        flowIndex = step % 128;
        addUnique(entry, this.fifthEntries);
        if (step % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
    }

    private void addFifthEntries(List<String> entries) {
        int step = flowMirror + 31;
        flowIndex = step % 128;
        addAllTo(entries, this.fifthEntries);
        int next = flowIndex + 49;
        flowMirror = next % 128;
        if (next % 2 == 0) {
            ((JsBridge) null).superHashCode();
        }
    }

    private void addSixthEntry(String entry) {
        int step = flowMirror + 75;
        flowIndex = step % 128;
        addUnique(entry, this.sixthEntries);
        if (step % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
    }

    private void addSixthEntries(List<String> entries) {
        int step = flowIndex + 81;
        flowMirror = step % 128;
        addAllTo(entries, this.sixthEntries);
        if (step % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
        int next = flowMirror + 113;
        flowIndex = next % 128;
    }

    private void addSeventhEntry(String entry) {
        int step = flowIndex + 117;
        flowMirror = step % 128;
        addUnique(entry, this.seventhEntries);
        if (step % 2 == 0) {
            ((JsBridge) null).superHashCode();
        }
        int next = flowMirror + 115;
        flowIndex = next % 128;
    }

    private void addSeventhEntries(List<String> entries) {
        int step = flowMirror + 93;
        flowIndex = step % 128;
        addAllTo(entries, this.seventhEntries);
        int next = flowMirror + 69;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 49 / 0;
        }
    }

    /**
     * Replaces firstValue only for a non-null argument; a null argument keeps whatever value was
     * stored before.
     */
    private void setFirstValue(final Value value) {
        int step = flowMirror + 25;
        flowIndex = step % 128;
        if(value != null) {
            int next = flowIndex + 75;
            flowMirror = next % 128;
            this.firstValue = value;
            if (next % 2 == 0) {
                ((JsBridge) null).superHashCode();
            }
        }
    }

    /**
     * Same rule as setFirstValue: a null value returns early and the previous secondValue is kept.
     */
    private void setSecondValue(final Value value) {
        int step = flowIndex + 67;
        flowMirror = step % 128;
        if (step % 2 == 0) {
            int unused = 68 / 0;
        }
        if(value == null) {
            return;
        }
        int next = flowIndex + 35;
        flowMirror = next % 128;
        this.secondValue = value;
    }

    /**
     * Shared insert rule for all seven lists: with target ["a"], adding "a" or "" changes nothing,
     * while adding "b" gives ["a","b"].
     */
    private static void addUnique(final String entry, final List<String> target) {
        int step = flowIndex + 125;
        flowMirror = step % 128;
        // A null target list is tolerated here and simply skipped.
        if(target != null && !TextUtils.isEmpty(entry) && !target.contains(entry)) {
            target.add(entry);
        }
        int next = flowIndex + 95;
        flowMirror = next % 128;
        if (next % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
    }

    /**
     * Copies each element of source into target one by one through addUnique, so duplicates inside
     * source itself are also collapsed: ["x","x","y"] into [] gives ["x","y"].
     */
    private static void addAllTo(final List<String> source, final List<String> target) {
        if(source != null) {
            int step = flowMirror + 123;
            flowIndex = step % 128;
            // Elements are taken in iteration order, which fixes their order in the target and
            // later in the JSON arrays.
            for(String entry: source) {
                addUnique(entry, target);
            }
        }
        int next = flowMirror + 103;
        flowIndex = next % 128;
    }

    /**
     * Builds a fresh JSONObject on each call from the current state; absent values and empty lists
     * produce no key at all, so an untouched bridge serializes as {}.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if(this.firstValue != null) {
                json.put(JsonKeys.FIRST_VALUE, this.firstValue.get());
            }
            if(this.secondValue != null) {
                int step = flowMirror + 39;
                flowIndex = step % 128;
                json.put(JsonKeys.SECOND_VALUE, this.secondValue.get());
                if (step % 2 != 0) {
                    int unused = 72 / 0;
                }
            }
            // The first and fourth through seventh lists are always written as arrays, even with a
            // single element.
            if(this.firstEntries.size() > 0) {
                json.put(JsonKeys.FIRST_ENTRIES, new JSONArray(this.firstEntries));
            }
            if(this.secondEntries.size() > 0) {
                int step = flowIndex + 105;
                flowMirror = step % 128;
                // On an even step the second element is stored as the main entry.
                json.put(JsonKeys.SECOND_ENTRY, this.secondEntries.get(step % 2 == 0 ? 1 : 0));
                // The second and third lists put their lead element under a single-entry key and
                // add the full array only when there is more than one entry: ["x"] yields just the
                // single key, ["x","y"] yields the single key "x" plus the array ["x","y"].
                if(this.secondEntries.size() > 1) {
                    json.put(JsonKeys.SECOND_ENTRIES, new JSONArray(this.secondEntries));
                }
            }
            // Same single-key-plus-array layout as the second list, always using the element at
            // index 0.
            if(this.thirdEntries.size() > 0) {
                json.put(JsonKeys.THIRD_ENTRY, this.thirdEntries.get(0));
                if(this.thirdEntries.size() > 1) {
                    json.put(JsonKeys.THIRD_ENTRIES, new JSONArray(this.thirdEntries));
                }
            }
            if(this.fourthEntries.size() > 0) {
                json.put(JsonKeys.FOURTH_ENTRIES, new JSONArray(this.fourthEntries));
            }
            if(this.fifthEntries.size() > 0) {
                json.put(JsonKeys.FIFTH_ENTRIES, new JSONArray(this.fifthEntries));
            }
            if(this.sixthEntries.size() > 0) {
                json.put(JsonKeys.SIXTH_ENTRIES, new JSONArray(this.sixthEntries));
            }
            if(this.seventhEntries.size() > 0) {
                json.put(JsonKeys.SEVENTH_ENTRIES, new JSONArray(this.seventhEntries));
            }
            // On success the filled object is returned directly from inside the try block.
            return json;
        }
        catch(JSONException jsonException) {
            // The log message text is produced by decodeString at the time of the failure; the
            // exception is passed along to the logger.
            Logger.logError(TAG, decodeString((byte) (android.os.Process.getGidForName("") + 5), -336402170 - View.MeasureSpec.getSize(0),
                    2031926030 - TextUtils.indexOf("", "", 0, 0), Color.blue(0) - 14,
                    (short) (TextUtils.indexOf("", "") - 82)).intern(), jsonException);
        }
        // Reached only after a JSONException; the object returned holds whatever keys were put
        // before the failing put.
        return json;
    }

    /**
     * Dispatches a call by name: the first switch resolves the name to an action number, and the
     * second switch runs it. Only the serialize action returns a value; every other action, and
     * every unknown name, returns null. Argument 0 is read with the type each action expects
     * (String, List or Integer).
     */
    @Override
    public final Object invoke(final String name, final List<Object> arguments, final Scope scope, final ExecutionContext executionContext) {
        int step = flowIndex + 91;
        flowMirror = step % 128;
        // Starts at 1 so that the case which never assigns on a match leaves the list adder for
        // the first list selected.
        int action = 1;
        // Switching on hashCode narrows the candidates and the equals check in each case rejects
        // hash collisions; a null name throws NullPointerException here.
        switch (name.hashCode()) {
            case -1836320845:
                // Each case builds its expected name at run time with decryptString or
                // decodeString and interns it before comparing; a mismatch sets action to -1,
                // which falls through to the null return.
                if (name.equals(decryptString(android.os.Process.myTid() >> 22, "",
                        "",
                        "", (char) View.MeasureSpec.getMode(0)).intern())) {
                    action = 0;
                    break;
                }
                action = -1;
                break;
            case -1833890347:
                if (name.equals(decryptString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 381677992, "",
                        "",
                        "", (char) (android.os.Process.getGidForName("") + 1)).intern())) {
                    action = 6;
                    break;
                }
                action = -1;
                break;
            case -1790951405:
                if (!name.equals(decryptString(TextUtils.indexOf("", '0') + 346066349, "",
                        "",
                        "", (char) (9842 - (ViewConfiguration.getTapTimeout() >> 16))).intern())) {
                    action = -1;
                    break;
                }
                {
                    int next = flowIndex + 29;
                    flowMirror = next % 128;
                }
                action = 7;
                break;
            case -1655555110:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decryptString((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 2027443758, "",
                            "",
                            "", (char) View.MeasureSpec.getMode(0)).intern())) {
                        int next = flowIndex + 119;
                        flowMirror = next % 128;
                        action = 4;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1255404982:
                {
                    byte key = (byte) (-16777122 - Color.rgb(0, 0, 0));
                    int firstChar = (ViewConfiguration.getFadingEdgeLength() >> 16) - 336402142;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (name.equals(decodeString(key, firstChar, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2031926084,
                            -31 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (short) (53 - Color.blue(0))).intern())) {
                        action = 3;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1071125348:
                if (name.equals(decryptString(TextUtils.lastIndexOf("", '0') + 1, "",
                        "",
                        "", (char) (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    action = 9;
                    break;
                }
                action = -1;
                break;
            case -829387892:
                if (!name.equals(decodeString((byte) (-23 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) - 336402142,
                        AndroidCharacter.getMirror('0') + 2031926028,
                        -36 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 37)).intern())) {
                    action = -1;
                    break;
                }
                action = 2;
                break;
            case -747967915:
                if (name.equals(decryptString(Drawable.resolveOpacity(0, 0), "",
                        "", "",
                        (char) KeyEvent.keyCodeFromString("")).intern())) {
                    action = 10;
                    break;
                }
                action = -1;
                break;
            case -270474344:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (!name.equals(decryptString((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1861873740, "",
                            "",
                            "", (char) (51064 - (ViewConfiguration.getEdgeSlop() >> 16))).intern())) {
                        action = -1;
                        break;
                    }
                    action = 5;
                    break;
                }
            case -189277037:
                if (name.equals(decodeString((byte) (-21 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        Color.green(0) - 336402142, (byte) KeyEvent.getModifierMetaStateMask() + 2031926116,
                        (ViewConfiguration.getTouchSlop() >> 8) - 32,
                        (short) (11 - (ViewConfiguration.getPressedStateDuration() >> 16))).intern())) {
                    action = 11;
                    break;
                }
                action = -1;
                break;
            // This case only assigns on a mismatch, so a matching name keeps the initial action 1
            // and reaches addFirstEntries.
            case -138999055:
                {
                    byte key = (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 34);
                    int firstChar = -336402142 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int start = 2031926061 - TextUtils.getCapsMode("", 0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    if (!name.equals(decodeString(key, firstChar, start, -30 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (short) (View.MeasureSpec.getMode(0) - 43)).intern())) {
                        action = -1;
                    }
                    break;
                }
            case 20418827:
                {
                    byte key = (byte) (View.MeasureSpec.getSize(0) + 96);
                    int firstChar = -336402124 - KeyEvent.normalizeMetaState(0);
                    int start = 2015148922 - Color.rgb(0, 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (name.equals(decodeString(key, firstChar, start,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 31,
                            (short) (3 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                            .intern())) {
                        int next = flowIndex + 39;
                        flowMirror = next % 128;
                        action = 14;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 177098421:
                {
                    byte key = (byte) (KeyEvent.keyCodeFromString("") + 56);
                    int firstChar = -336402142 - Color.argb(0, 0, 0, 0);
                    int start = 2031926128 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodeString(key, firstChar, start, -34 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (short) (-91 - KeyEvent.normalizeMetaState(0))).intern())) {
                        action = 12;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 213978610:
                if (!name.equals(decryptString(ExpandableListView.getPackedPositionGroup(0L), "",
                        "",
                        "", (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    action = -1;
                    break;
                }
                action = 15;
                break;
            case 1758597363:
                if (name.equals(decryptString(View.MeasureSpec.getMode(0) - 197209204, "",
                        "",
                        "", (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 54906)).intern())) {
                    action = 13;
                    break;
                }
                action = -1;
                break;
            case 1947965186:
                if (name.equals(decryptString(TextUtils.getCapsMode("", 0, 0), "",
                        "",
                        "", (char) TextUtils.getOffsetBefore("", 0)).intern())) {
                    action = 16;
                    break;
                }
                action = -1;
                break;
            case 2104387294:
                if (name.equals(decodeString((byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 38),
                        View.combineMeasuredStates(0, 0) - 336402142, Drawable.resolveOpacity(0, 0) + 2031926098,
                        -28 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (short) (84 - (android.os.Process.getThreadPriority(0) + 20 >> 6))).intern())) {
                    action = 8;
                    break;
                }
                action = -1;
                break;
            // A hash not listed here is an unknown name, handled like a mismatch.
            default:
                action = -1;
                break;
        }
        // Actions 0 to 13 alternate between a single-entry add and a list merge for the seven
        // lists, 14 and 15 set the two values, and 16 serializes.
        switch(action) {
            case 0: {
                this.addFirstEntry(arg(arguments, 0, String.class));
                break;
            }
            case 1: {
                // A raw List is passed on, so the elements are used as strings by addAllTo without
                // a checked conversion.
                this.addFirstEntries(arg(arguments, 0, List.class));
                break;
            }
            case 2: {
                this.addSecondEntry(arg(arguments, 0, String.class));
                break;
            }
            case 3: {
                this.addSecondEntries(arg(arguments, 0, List.class));
                break;
            }
            case 4: {
                this.addThirdEntry(arg(arguments, 0, String.class));
                break;
            }
            case 5: {
                this.addThirdEntries(arg(arguments, 0, List.class));
                break;
            }
            case 6: {
                this.addFourthEntry(arg(arguments, 0, String.class));
                break;
            }
            case 7: {
                this.addFourthEntries(arg(arguments, 0, List.class));
                break;
            }
            case 8: {
                this.addFifthEntry(arg(arguments, 0, String.class));
                break;
            }
            case 9: {
                this.addFifthEntries(arg(arguments, 0, List.class));
                break;
            }
            case 10: {
                this.addSixthEntry(arg(arguments, 0, String.class));
                break;
            }
            case 11: {
                this.addSixthEntries(arg(arguments, 0, List.class));
                break;
            }
            case 12: {
                this.addSeventhEntry(arg(arguments, 0, String.class));
                break;
            }
            case 13: {
                this.addSeventhEntries(arg(arguments, 0, List.class));
                break;
            }
            case 14: {
                // The integer argument is unboxed and wrapped with Value.of before being stored.
                this.setFirstValue(Value.of(arg(arguments, 0, Integer.class).intValue()));
                break;
            }
            case 15: {
                this.setSecondValue(Value.of(arg(arguments, 0, Integer.class).intValue()));
                break;
            }
            case 16: {
                // The only action that returns a result; the serialized object goes back to the
                // caller instead of null.
                JSONObject json = this.toJson();
                int next = flowMirror + 55;
                flowIndex = next % 128;
                if (next % 2 != 0) {
                    int unused = 58 / 0;
                }
                return json;
            }
            default: {
                break;
            }
        }
        // Result of every mutating action and of any unmatched name.
        return null;
    }

    // Decodes a string from the byte (or short) table, each char derived from the previous one.
    private static String decodeString(byte key, int firstChar, int start, int length, short shift) {
        // The method's working state lives in StaticFlags fields rather than locals.
        String result;
        // The lock is needed because counter, marker and the table position are shared static
        // fields; two threads decoding at once would interleave and corrupt both results.
        synchronized (StaticFlags.lock) {
            StringBuilder builder = new StringBuilder();
            // A sum of -1 is the signal to take the char count from the table entry at
            // decodeOffset + start.
            int charCount = length + lengthBias;
            // When the count comes from the table, the walk starts one slot later, as the + 1 in
            // the position formula shows.
            boolean fromTable = charCount == -1;
            if (fromTable) {
                if (byteTable != null) {
                    charCount = (byte) (byteTable[decodeOffset + start] + lengthBias);
                } else {
                    charCount = (short) (shortTable[decodeOffset + start] + lengthBias);
                }
            }
            // A count of zero or less produces an empty string.
            if (charCount > 0) {
                // Table position of the first delta; the loop reads from here downward, so deltas
                // are consumed from the highest index toward start.
                StaticFlags.flagInt = start + charCount - 2 + decodeOffset + (fromTable ? 1 : 0);
                StaticFlags.flagByte = key;
                // The first char is not taken from the table: it is firstChar + charBias directly.
                StaticFlags.flagChar = (char) (firstChar + charBias);
                builder.append(StaticFlags.flagChar);
                StaticFlags.marker = StaticFlags.flagChar;
                StaticFlags.counter = 1;
                // Runs charCount - 1 times because the first char is already appended.
                while (StaticFlags.counter < charCount) {
                    if (byteTable != null) {
                        // Each next char is the previous char plus ((entry + shift) XOR key), read
                        // with a post-decrement: if the previous char is 97 and (entry + shift)
                        // XOR key equals 1, the next char is 98.
                        byte value = byteTable[StaticFlags.flagInt--];
                        StaticFlags.flagChar = (char) (StaticFlags.marker + ((byte) (value + shift) ^ StaticFlags.flagByte));
                    } else {
                        short value = shortTable[StaticFlags.flagInt--];
                        StaticFlags.flagChar = (char) (StaticFlags.marker + ((short) (value + shift) ^ StaticFlags.flagByte));
                    }
                    builder.append(StaticFlags.flagChar);
                    StaticFlags.marker = StaticFlags.flagChar;
                    StaticFlags.counter++;
                }
            }
            // Built inside the lock so the result does not depend on another thread's later use of
            // the shared fields.
            result = builder.toString();
        }
        return result;
    }

    // Decrypts the data chars with a keystream generated from the two key strings.
    private static String decryptString(int seedShift, String mixKey, String data, String stateKey, char firstKeyMask) {
        // Null inputs are converted to null arrays here, but the clone and length calls below need
        // stateKey, mixKey and data to be non-null.
        char[] stateChars = stateKey != null ? stateKey.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] mixChars = mixKey != null ? mixKey.toCharArray() : null;
        String result;
        // CryptoState.index and CryptoState.scratch are shared statics, so calls are serialized on
        // this lock.
        synchronized (CryptoState.lock) {
            // The key arrays are cloned and changed only in the copies as the keystream advances.
            char[] state = stateChars.clone();
            char[] mix = mixChars.clone();
            // Both keys are indexed 0..3 below, so stateKey and mixKey need at least four chars
            // each.
            state[0] = (char) (firstKeyMask ^ state[0]);
            mix[2] += (char) seedShift;
            int length = dataChars.length;
            char[] output = new char[length];
            CryptoState.index = 0;
            // The output has exactly as many chars as data; empty data gives an empty string.
            while (CryptoState.index < length) {
                // Positions rotate over a four-slot window: for index 0 the step reads state[0]
                // and mix[2] and writes slot 3; for index 1 it reads state[1] and mix[3] and
                // writes slot 0.
                int mixIndex = (CryptoState.index + 2) % 4;
                int targetIndex = (CryptoState.index + 3) % 4;
                // The new state char is (state * 32718 + mix) mod 65535, kept in scratch because
                // state[targetIndex] is still needed for the carry on the next line.
                CryptoState.scratch = (char) ((state[CryptoState.index % 4] * 32718 + mix[mixIndex]) % 65535);
                // The carry is the integer quotient of the same kind of product by 65535, computed
                // from the old state[targetIndex] before it is overwritten.
                mix[targetIndex] = (char) ((state[targetIndex] * 32718 + mix[mixIndex]) / 65535);
                state[targetIndex] = CryptoState.scratch;
                int position = CryptoState.index;
                char encrypted = dataChars[CryptoState.index];
                // The freshly written state char is XORed with the data char and the three masks;
                // longMask promotes the expression to long, and the casts keep only the low 16
                // bits.
                output[position] = (char) (int) (state[targetIndex] ^ encrypted ^ longMask ^ intMask ^ charMask);
                CryptoState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    /**
     * Sets the shared decoder parameters; the static initializer calls it first, and the decoders
     * read these fields on every call.
     */
    static void initDecoderTables() {
        decodeOffset = -2031926030;
        lengthBias = 46;
        charBias = 336402239;
        byteTable = new byte[]{};
        longMask = 0L;
        intMask = -1949746277;
        charMask = '\0';
    }

    /**
     * Returns the superclass hashCode for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
