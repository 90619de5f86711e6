/*
 * Builds, when the class loads, a fixed ordered map from decoded name strings to lists of
 * AdapterInfo descriptors, then answers lookups against it: getNames lists the keys, isAvailable
 * reports whether a name has an adapter whose class can be loaded, and getLoadable returns the
 * loadable adapters for a name. Each key comes from decodeName, which walks the byte or short
 * table under StaticFlags.lock, or from decryptString, which maps codes through the char table
 * under SharedLocks.lock. Both read values that initTables must set before the map is built. Both
 * lookups probe classes through isLoadable. The static indexA and indexB counters are rewritten by
 * most methods outside any lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static except one private instance helper, and every lookup goes through the
 * class-level registry.
 */
final class Utils {

    // State counters that drive the branch selection in the methods below.
    private static int indexB = 1;
    /**
     * Each update stores a sum modulo 128, so both counters stay between 0 and 127 from these
     * non-negative starting values. The parity of the sum picks which branch a method takes.
     */
    private static int indexA = 0;

    /**
     * Added to firstJdbKey in decodeName to turn a large negative argument into a table index.
     */
    private static int keyBase;
    /**
     * Added to secondJdbKey to get the string length in decodeName. It is also added to the length
     * entry read from the table when that sum is -1.
     */
    private static int keyStep;
    /**
     * Added to firstMask to form the first character of each string decodeName builds.
     */
    private static int charOffset;
    /**
     * Source table for decodeName; whenever it is non-null it is read instead of shortTable.
     */
    private static byte[] byteTable;
    /**
     * Read by decodeName only while byteTable is null; initTables never assigns it.
     */
    private static short[] shortTable;
    /**
     * Lookup table for decryptString; each output character is an entry of this table minus
     * charShift.
     */
    private static char[] charTable;
    /**
     * Subtracted from every char table entry that decryptString reads.
     */
    private static int charShift;
    /**
     * Selects the source-chars branch of decryptString, which is consulted only when useBytes is
     * false.
     */
    private static boolean useChars;
    /**
     * Selects the key-bytes branch of decryptString, which is checked before useChars and the
     * int-array branch.
     */
    private static boolean useBytes;

    static {
        // Java runs static initializers in textual order, so this block fills the keys and tables
        // before the registry block below decodes any name. If it were moved after that block,
        // every decode would read zero keys and null tables.
        initTables();
    }
    /**
     * Maps each decoded name to its adapter descriptors, or to null when the name has none. It is
     * assigned once, wrapped as unmodifiable, at the end of the static block.
     */
    private static Map<String, List<? extends AdapterInfo>> registry;
    static {
        // A LinkedHashMap keeps insertion order, so getNames returns names in the order they are
        // put here. Putting an equal key a second time keeps its first position but replaces its
        // value.
        final Map<String, List<? extends AdapterInfo>> r = new LinkedHashMap<>();

        // Every key is built from platform calls with fixed arguments combined with constants,
        // then interned so equal names share one String instance. The map itself still matches
        // keys by equals.
        r.put(decodeName((byte) View.resolveSizeAndState(0, 0, 0), Gravity.getAbsoluteGravity(0, 0) - 602864082,
                TextUtils.indexOf("", '0') - 665187087, -4 - (ViewConfiguration.getScrollBarSize() >> 8),
                (short) Color.argb(0, 0, 0, 0)).intern(), entries(new Ipromote()));
        // A null value marks a name with no descriptors: isAvailable returns false for it, and
        // getLoadable must not be called with it.
        r.put(decodeName((byte) View.combineMeasuredStates(0, 0), -602864082 - Color.alpha(0),
                -665187080 - KeyEvent.keyCodeFromString(""), View.combineMeasuredStates(0, 0) - 4,
                (short) (-1 - (byte) KeyEvent.getModifierMetaStateMask())).intern(), null);
        {
            // These blocks compute the same five decodeName arguments into locals first. The
            // nested ternaries reduce a float or long to its sign (-1, 0 or 1) before it is added
            // to a constant.
            byte dataKey = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
            int firstMask = -602864082 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            float minVolume = AudioTrack.getMinVolume();
            int firstJdbKey = -665187072 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int secondJdbKey = AndroidCharacter.getMirror('0') - 52;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            r.put(decodeName(dataKey, firstMask, firstJdbKey, secondJdbKey,
                    (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                    entries(new Nativex()));
        }
        // Every decryptString entry passes null for nonAscii and source and the same key, so only
        // firstChar changes between them. firstChar is the offset added to each key byte before
        // the char table lookup.
        r.put(decryptString((android.os.Process.myTid() >> 22) + 127, null, null, "").intern(), null);
        {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            r.put(decryptString(128 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    null, null, "").intern(), entries(new Nimbus()));
        }
        r.put(decryptString(127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, null, "").intern(),
                entries(new Celtra.Adapter()));
        r.put(decryptString(127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), null, null, "").intern(),
                null);
        r.put(decodeName((byte) (TextUtils.lastIndexOf("", '0', 0) + 1),
                -602864082 - (ViewConfiguration.getScrollBarSize() >> 8),
                -665187067 - (android.os.Process.getThreadPriority(0) + 20 >> 6), -4 - TextUtils.getTrimmedLength(""),
                (short) View.MeasureSpec.getSize(0)).intern(), null);
        {
            byte dataKey = (byte) (MotionEvent.axisFromString("") + 1);
            int firstMask = -602864081 - (ViewConfiguration.getTouchSlop() >> 8);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            r.put(decodeName(dataKey, firstMask,
                    -665187060 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                    KeyEvent.normalizeMetaState(0) - 4, (short) Gravity.getAbsoluteGravity(0, 0)).intern(),
                    entries(new ParUnityNetwork()));
        }
        r.put(decryptString(KeyEvent.normalizeMetaState(0) + 127, null, null, "").intern(),
                entries(new ParisNetwork()));
        {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            byte dataKey = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            int firstMask = TextUtils.getCapsMode("", 0, 0) - 602864080;
            long nextPackedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            r.put(decodeName(dataKey, firstMask,
                    (nextPackedPositionForGroup < 0L ? -1 : nextPackedPositionForGroup == 0L ? 0 : 1) - 665187050,
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 4,
                    (short) (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), null);
        }
        {
            byte dataKey = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int firstMask = -602864081 - TextUtils.lastIndexOf("", '0', 0, 0);
            int firstJdbKey = -665187040 - TextUtils.indexOf("", "");
            int secondJdbKey = -4 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            float complexToFloat = TypedValue.complexToFloat(0);
            r.put(decodeName(dataKey, firstMask, firstJdbKey, secondJdbKey,
                    (short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), null);
        }
        {
            byte dataKey = (byte) (ExpandableListView.getPackedPositionChild(0L) + 1);
            int firstMask = -602864079 - (ViewConfiguration.getTouchSlop() >> 8);
            int firstJdbKey = -665187028 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            float nextScrollFriction = ViewConfiguration.getScrollFriction();
            r.put(decodeName(dataKey, firstMask, firstJdbKey,
                    -3 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (short) ((nextScrollFriction > 0.0F ? 1 : nextScrollFriction == 0.0F ? 0 : -1) - 1)).intern(),
                    null);
        }
        {
            byte dataKey = (byte) (ViewConfiguration.getTapTimeout() >> 16);
            int firstMask = -602864078 - MotionEvent.axisFromString("");
            float complexToFloat = TypedValue.complexToFloat(0);
            r.put(decodeName(dataKey, firstMask,
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 665187017,
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) - 4, (short) View.MeasureSpec.getMode(0)).intern(),
                    entries(new AppStore()));
        }
        {
            byte dataKey = (byte) TextUtils.getCapsMode("", 0, 0);
            int firstMask = -602864077 - TextUtils.indexOf("", "");
            int firstJdbKey = -665187009 - (ViewConfiguration.getPressedStateDuration() >> 16);
            float minVolume = AudioTrack.getMinVolume();
            r.put(decodeName(dataKey, firstMask, firstJdbKey,
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 4,
                    (short) (AndroidCharacter.getMirror('0') - 48)).intern(), entries(new MediationNetwork()));
        }
        r.put(decodeName((byte) (ViewConfiguration.getJumpTapTimeout() >> 16), KeyEvent.getDeadChar(0, 0) - 602864077,
                -665187002 - View.resolveSizeAndState(0, 0, 0), (ViewConfiguration.getJumpTapTimeout() >> 16) - 4,
                (short) (ViewConfiguration.getScrollBarSize() >> 8)).intern(), entries(new AdMobNetwork()));
        r.put(decryptString(Drawable.resolveOpacity(0, 0) + 127, null, null, "").intern(),
                entries(new FacebookNetwork()));
        r.put(decodeName((byte) Color.blue(0), View.resolveSize(0, 0) - 602864077,
                -665186996 - View.MeasureSpec.getSize(0), Drawable.resolveOpacity(0, 0) - 4,
                (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), entries(new InMobi()));
        {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            r.put(decryptString((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 127,
                    null, null, "").intern(), null);
        }
        {
            float minVolume = AudioTrack.getMinVolume();
            r.put(decryptString(127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), null, null, "").intern(),
                    null);
        }
        // Some names list more than one descriptor. isAvailable stops at the first loadable one,
        // while getLoadable keeps every loadable one in the order given here.
        r.put(decodeName((byte) TextUtils.getTrimmedLength(""), Gravity.getAbsoluteGravity(0, 0) - 602864075,
                (ViewConfiguration.getLongPressTimeout() >> 16) - 665186991, -5 - MotionEvent.axisFromString(""),
                (short) View.getDefaultSize(0, 0)).intern(),
                entries(new ChartBoost.Primary(), new ChartBoost.Secondary()));
        r.put(decryptString(127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), null, null, "").intern(),
                entries(new AmazonNetwork()));
        r.put(decodeName((byte) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                -602864074 - (ViewConfiguration.getEdgeSlop() >> 16),
                -665186985 - TextUtils.getOffsetAfter("", 0), -4 - TextUtils.getCapsMode("", 0, 0),
                (short) (ViewConfiguration.getTouchSlop() >> 8)).intern(), entries(new MoPub.Adapter()));
        r.put(decryptString(126 - TextUtils.indexOf("", '0'), null, null, "").intern(),
                entries(new TapjoyNetwork()));
        r.put(decodeName((byte) (android.os.Process.myPid() >> 22), MotionEvent.axisFromString("") - 602864071,
                (android.os.Process.getThreadPriority(0) + 20 >> 6) - 665186974, -5 - TextUtils.lastIndexOf("", '0'),
                (short) TextUtils.indexOf("", "", 0)).intern(), null);
        r.put(decryptString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, null, null, "").intern(),
                null);
        {
            byte dataKey = (byte) (android.os.Process.myTid() >> 22);
            int firstMask = Color.red(0) - 602864071;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            r.put(decodeName(dataKey, firstMask,
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 665186969,
                    -5 - ExpandableListView.getPackedPositionChild(0L), (short) View.resolveSize(0, 0)).intern(), null);
        }
        r.put(decodeName((byte) Drawable.resolveOpacity(0, 0), (ViewConfiguration.getWindowTouchSlop() >> 8) - 602864070,
                -665186960 - Color.red(0), -4 - Drawable.resolveOpacity(0, 0),
                (short) (ImageFormat.getBitsPerPixel(0) + 1)).intern(), entries(new AdColony()));
        r.put(decryptString(127 - Color.blue(0), null, null, "").intern(), null);
        {
            byte dataKey = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int firstMask = -602864070 - View.getDefaultSize(0, 0);
            int firstJdbKey = View.MeasureSpec.makeMeasureSpec(0, 0) - 665186956;
            int secondJdbKey = 44 - AndroidCharacter.getMirror('0');
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            r.put(decodeName(dataKey, firstMask, firstJdbKey, secondJdbKey,
                    (short) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).intern(), null);
        }
        r.put(decryptString(127 - View.MeasureSpec.getSize(0), null, null, "").intern(), null);
        r.put(decodeName((byte) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                -602864071 - TextUtils.lastIndexOf("", '0'), -665186947 - (ViewConfiguration.getEdgeSlop() >> 16),
                -4 - (ViewConfiguration.getPressedStateDuration() >> 16), (short) TextUtils.indexOf("", "", 0, 0))
                .intern(), entries(new ApplovinNetwork.Primary(), new ApplovinNetwork.Secondary()));
        r.put(decryptString(KeyEvent.normalizeMetaState(0) + 127, null, null, "").intern(), null);
        {
            byte dataKey = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
            int firstMask = -602864070 - ExpandableListView.getPackedPositionGroup(0L);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            r.put(decodeName(dataKey, firstMask,
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 665186939,
                    (KeyEvent.getMaxKeyCode() >> 16) - 4, (short) TextUtils.getOffsetAfter("", 0)).intern(), null);
        }
        {
            byte dataKey = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
            int firstMask = Color.blue(0) - 602864070;
            int firstJdbKey = View.getDefaultSize(0, 0) - 665186932;
            int secondJdbKey = -4 - Drawable.resolveOpacity(0, 0);
            float length = PointF.length(0.0F, 0.0F);
            r.put(decodeName(dataKey, firstMask, firstJdbKey, secondJdbKey,
                    (short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), null);
        }
        r.put(decryptString(127 - (ViewConfiguration.getJumpTapTimeout() >> 16), null, null, "").intern(), null);
        r.put(decryptString(View.MeasureSpec.getSize(0) + 127, null, null, "").intern(),
                entries(new VerizonNetwork()));
        r.put(decodeName((byte) TextUtils.indexOf("", "", 0, 0),
                -602864070 - (ViewConfiguration.getPressedStateDuration() >> 16),
                -665186922 - (ViewConfiguration.getEdgeSlop() >> 16), 44 - AndroidCharacter.getMirror('0'),
                (short) ExpandableListView.getPackedPositionGroup(0L)).intern(), entries(new Motive()));
        {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            r.put(decodeName((byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                    TextUtils.indexOf("", "", 0, 0) - 602864069, -665186915 - android.os.Process.getGidForName(""),
                    (ViewConfiguration.getJumpTapTimeout() >> 16) - 4, (short) TextUtils.getOffsetBefore("", 0))
                    .intern(), null);
        }
        {
            float maxVolume = AudioTrack.getMaxVolume();
            byte dataKey = (byte) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            int firstMask = -602864068 - (ViewConfiguration.getLongPressTimeout() >> 16);
            int firstJdbKey = Color.blue(0) - 665186907;
            float complexToFloat = TypedValue.complexToFloat(0);
            r.put(decodeName(dataKey, firstMask, firstJdbKey,
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 4,
                    (short) (android.os.Process.myTid() >> 22)).intern(), entries(new PersonaAppsNetwork()));
        }
        r.put(decryptString(TextUtils.indexOf("", "", 0) + 127, null, null, "").intern(), null);
        {
            byte dataKey = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int firstMask = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 602864067;
            int firstJdbKey = ExpandableListView.getPackedPositionChild(0L) - 665186901;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            r.put(decodeName(dataKey, firstMask, firstJdbKey,
                    -3 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    (short) Color.argb(0, 0, 0, 0)).intern(), null);
        }
        r.put(decryptString(127 - (ViewConfiguration.getScrollBarSize() >> 8), null, null, "").intern(),
                entries(new SmaatoNetwork()));
        r.put(decryptString(-16777089 - Color.rgb(0, 0, 0), null, null, "").intern(), null);
        r.put(decryptString(AndroidCharacter.getMirror('0') + 79, null, null, "").intern(), null);
        {
            byte dataKey = (byte) (TextUtils.indexOf("", '0') + 1);
            int firstMask = (ViewConfiguration.getJumpTapTimeout() >> 16) - 602864064;
            int firstJdbKey = TextUtils.lastIndexOf("", '0', 0, 0) - 665186892;
            float minVolume = AudioTrack.getMinVolume();
            r.put(decodeName(dataKey, firstMask, firstJdbKey,
                    -4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    (short) (android.os.Process.myPid() >> 22)).intern(), entries(new Vungle()));
        }
        r.put(decryptString(127 - (ViewConfiguration.getLongPressTimeout() >> 16), null, null, "").intern(),
                entries(new Applovin()));
        r.put(decryptString(ExpandableListView.getPackedPositionType(0L) + 127, null, null, "").intern(), null);
        r.put(decryptString(127 - TextUtils.getCapsMode("", 0, 0), null, null, "").intern(),
                entries(new FlurryNetwork()));
        r.put(decryptString(TextUtils.getOffsetBefore("", 0) + 127, null, null, "").intern(), null);
        {
            byte dataKey = (byte) (-16777216 - Color.rgb(0, 0, 0));
            int firstMask = -602864063 - KeyEvent.normalizeMetaState(0);
            int firstJdbKey = TextUtils.indexOf("", "") - 665186887;
            int secondJdbKey = 44 - AndroidCharacter.getMirror('0');
            float maxVolume = AudioTrack.getMaxVolume();
            r.put(decodeName(dataKey, firstMask, firstJdbKey, secondJdbKey,
                    (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)).intern(),
                    entries(new Apsalar()));
        }
        r.put(decodeName((byte) KeyEvent.normalizeMetaState(0), -602864062 - ExpandableListView.getPackedPositionType(0L),
                TextUtils.indexOf("", "") - 665186880, -4 - (ViewConfiguration.getPressedStateDuration() >> 16),
                (short) (-16777216 - Color.rgb(0, 0, 0))).intern(),
                entries(new Appsflyer.Primary(), new Appsflyer.Secondary(), new Appsflyer.Tertiary()));
        r.put(decryptString((ViewConfiguration.getPressedStateDuration() >> 16) + 127, null, null, "").intern(),
                entries(new Upsight()));
        {
            byte dataKey = (byte) Color.alpha(0);
            int firstMask = -602864061 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            r.put(decodeName(dataKey, firstMask,
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 665186873,
                    KeyEvent.normalizeMetaState(0) - 4, (short) (-1 - TextUtils.indexOf("", '0'))).intern(),
                    entries(new Fancy.Primary(), new Fancy.Secondary(), new Fancy.Tertiary()));
        }
        {
            byte dataKey = (byte) View.combineMeasuredStates(0, 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int firstMask = -602864057 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            int firstJdbKey = -665186867 - ImageFormat.getBitsPerPixel(0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            r.put(decodeName(dataKey, firstMask, firstJdbKey,
                    -5 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                    (short) (ViewConfiguration.getEdgeSlop() >> 16)).intern(), null);
        }
        {
            float length = PointF.length(0.0F, 0.0F);
            r.put(decryptString((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127, null, null, "").intern(), null);
        }
        {
            float length = PointF.length(0.0F, 0.0F);
            r.put(decryptString(127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), null, null, "").intern(), null);
        }
        r.put(decryptString(View.resolveSizeAndState(0, 0, 0) + 127, null, null, "").intern(), null);
        r.put(decodeName((byte) Gravity.getAbsoluteGravity(0, 0), KeyEvent.normalizeMetaState(0) - 602864060,
                -665186861 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                (ViewConfiguration.getLongPressTimeout() >> 16) - 4, (short) TextUtils.getTrimmedLength("")).intern(),
                null);

        // Wrapping the map blocks later changes through registry. Callers only ever receive a copy
        // of the keys or a newly built list, never the map itself.
        registry = Collections.unmodifiableMap(r);
        int state = indexA + 19;
        indexB = state % 128;
        if (state % 2 == 0) {
            int quotient = 85 / 0;
        }
    }

    /**
     * Wraps the descriptors with Arrays.asList, giving a fixed-size list backed by the varargs
     * array, so a stored list cannot grow or shrink.
     */
    private static List<? extends AdapterInfo> entries(final AdapterInfo... adapters) {
        int state = indexA + 105;
        indexB = state % 128;
        boolean even = state % 2 == 0;
        List<? extends AdapterInfo> list = Arrays.asList(adapters);
        if (even) {
            ((Utils) null).superHashCode();
        }
        int next = indexB + 73;
        indexA = next % 128;
        int parity = next % 2;
        return list;
    }

    /**
     * Copies the key set into a new ArrayList, so the caller may modify the result without
     * touching the registry. The order matches the insertion order of the static block.
     */
    static List<String> getNames() {
        ArrayList<String> arrayList = new ArrayList<>(registry.keySet());
        int state = indexA + 97;
        indexB = state % 128;
        int parity = state % 2;
        return arrayList;
    }

    /**
     * Returns false at once for an unknown name or a name mapped to null; otherwise it defers to
     * allLoadable.
     */
    static boolean isAvailable(String str) {
        int state = indexB + 73;
        indexA = state % 128;
        List<? extends AdapterInfo> list;
        if (state % 2 == 0) {
            list = registry.get(str);
            if (list == null) {
                return false;
            }
        } else {
            list = registry.get(str);
            ((Utils) null).superHashCode();
            if (list == null) {
                return false;
            }
        }
        // The result depends on whether at least one descriptor in the list passes the probe, not
        // on all of them passing.
        boolean available = allLoadable(list);
        int next = indexA + 121;
        indexB = next % 128;
        if (next % 2 == 0) {
            ((Utils) null).superHashCode();
        }
        return available;
    }

    /**
     * Returns a new list of the descriptors for the name whose classes can be loaded, in registry
     * order. Descriptors that fail the probe are dropped, so the result may be empty.
     */
    static List<AdapterInfo> getLoadable(String str) {
        List<AdapterInfo> arrayList = new ArrayList<>();
        // Expects a name mapped to a list. For an unknown name or one mapped to null, registry.get
        // yields null and the iterator call throws NullPointerException.
        Iterator<? extends AdapterInfo> it = registry.get(str).iterator();
        int state = indexB + 47;
        indexA = state % 128;
        int parity = state % 2;
        // Each descriptor is passed to isLoadable once and skipped by continue when the probe
        // fails.
        while (it.hasNext()) {
            int step = indexA + 31;
            indexB = step % 128;
            AdapterInfo adapterInfo;
            if (step % 2 != 0) {
                adapterInfo = it.next();
                if (!isLoadable(adapterInfo)) {
                    continue;
                }
            } else {
                adapterInfo = it.next();
                boolean loadable = isLoadable(adapterInfo);
                ((Utils) null).superHashCode();
                if (!loadable) {
                    continue;
                }
            }
            // Reached only for descriptors whose probe succeeded, so input order is preserved
            // among the kept ones.
            arrayList.add(adapterInfo);
        }
        return arrayList;
    }

    /**
     * Walks the list and stops at the first descriptor that isLoadable accepts. An empty list, or
     * one where every probe fails, returns false.
     */
    private static boolean allLoadable(List<? extends AdapterInfo> list) {
        Iterator<? extends AdapterInfo> it = list.iterator();
        while (it.hasNext()) {
            if (isLoadable(it.next())) {
                int state = indexB + 67;
                indexA = state % 128;
                return state % 2 == 0;
            }
            // A failing probe only advances the counter, and the loop moves on to the next
            // descriptor.
            int state = indexA + 123;
            indexB = state % 128;
            int parity = state % 2;
        }
        return false;
    }

    /**
     * Probes whether the descriptor's class is present in this process. Any Throwable from the
     * probe, such as ClassNotFoundException or NoClassDefFoundError, counts as not loadable.
     */
    private static boolean isLoadable(AdapterInfo adapterInfo) {
        try {
            // ClassLiteralCheck decides the probe style. When it is enabled, the descriptor's own
            // getSdkClass call does the check, and its return value is discarded.
            if (ClassLiteralCheck.isEnabled()) {
                int state = indexA + 43;
                indexB = state % 128;
                int parity = state % 2;
                adapterInfo.getSdkClass();
            } else {
                // The one-argument Class.forName also runs the class's static initializer, so a
                // failure there is caught and treated as not loadable as well.
                Class.forName(adapterInfo.getPlatformName());
                int state = indexA + 23;
                indexB = state % 128;
                int parity = state % 2;
            }
        } catch (Throwable tx) {
            return false;
        }
        int state = indexB + 43;
        indexA = state % 128;
        if (state % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return true;
    }

    /**
     * Decodes a string from the byte or short table, starting at the given offsets.
     */
    private static String decodeName(byte dataKey, int firstMask, int firstJdbKey, int secondJdbKey, short secondKey) {
        // decodeName keeps its position, previous character and count in StaticFlags fields rather
        // than locals. The lock stops two threads from overwriting each other's state mid-decode.
        synchronized (StaticFlags.lock) {
            StringBuilder sb = new StringBuilder();

            // The length normally comes from secondJdbKey plus keyStep. With keyStep 3, a
            // secondJdbKey of -4 gives -1, which means the length is stored in the table instead.
            int code = secondJdbKey + keyStep;
            final boolean isFinish = code == -1;

            // In the table case, the length is the entry at keyBase plus firstJdbKey, plus
            // keyStep. With keyBase 665187088, a firstJdbKey of -665187087 reads index 1.
            if (isFinish) {
                if (byteTable != null) {
                    // The cast keeps the length within the byte or short range before it is tested
                    // for being positive.
                    code = (byte) (byteTable[keyBase + firstJdbKey] + keyStep);
                } else {
                    code = (short) (shortTable[keyBase + firstJdbKey] + keyStep);
                }
            }

            // A length of zero or less leaves the builder empty, so the method returns an empty
            // string.
            if (code > 0) {
                // Sets the index of the last table entry to read. With a table length of 5 stored
                // at index 1, this is 1 + 5 - 2 + 1 = 5, and the loop reads indices 5, 4, 3 and 2,
                // stopping just above the length entry. Without a table length, reads run from the
                // start index plus length minus 2 down to the start index.
                StaticFlags.flagInt = firstJdbKey + code - 2 + keyBase + (isFinish ? 1 : 0);
                StaticFlags.flagByte = dataKey;
                // The first character comes from firstMask and charOffset alone, not from the
                // table.
                StaticFlags.flagChar = (char) (firstMask + charOffset);
                sb.append(StaticFlags.flagChar);
                StaticFlags.marker = StaticFlags.flagChar;
                StaticFlags.counter = 1;

                // The counter starts at 1 for the first character, so the loop adds length minus 1
                // more characters, for length characters in total.
                while (StaticFlags.counter < code) {
                    if (byteTable != null) {
                        // flagInt is post-decremented, so each pass reads one index lower than the
                        // last.
                        byte secondTemp = byteTable[StaticFlags.flagInt--];
                        // Each table entry is a difference. It is shifted by secondKey, cut back
                        // to a byte, XORed with dataKey and added to the previous character, so
                        // every character depends on the one before it.
                        StaticFlags.flagChar = (char) (StaticFlags.marker + ((byte) (secondTemp + secondKey) ^ StaticFlags.flagByte));
                    } else {
                        short secondTemp = shortTable[StaticFlags.flagInt--];
                        StaticFlags.flagChar = (char) (StaticFlags.marker + ((short) (secondTemp + secondKey) ^ StaticFlags.flagByte));
                    }

                    sb.append(StaticFlags.flagChar);
                    StaticFlags.marker = StaticFlags.flagChar;
                    StaticFlags.counter++;
                }
            }

            // Returning inside the synchronized block releases the lock only after the whole
            // string is built.
            return sb.toString();
        }
    }

    /**
     * Decodes a string through the char table, reading the key bytes, the source chars or the given codes.
     */
    private static String decryptString(int firstChar, int[] nonAscii, String source, String key) {
        // Any failure inside, checked or not, leaves through rethrow, so callers see the original
        // exception even though the method declares no throws clause.
        try {
            final byte[] keyBytes = key != null ? key.getBytes("") : null;
            final char[] sourceBytes = source != null ? source.toCharArray() : null;
            String result;

            // The loop index and length live in SharedLocks fields, so the lock keeps concurrent
            // decodes from sharing one index.
            synchronized (SharedLocks.lock) {
                char[] table = charTable;
                int shift = charShift;

                // The branches are checked in order: key bytes first, then source chars, then the
                // int codes. With the flags initTables sets, the key-bytes branch is the one
                // taken.
                if (useBytes) {
                    char[] decodedBytes = new char[SharedLocks.lockCountB = keyBytes.length];
                    SharedLocks.lockCountA = 0;
                    while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                        // Output is reversed: position i takes the input at length minus 1 minus
                        // i, so a 3-element input fills positions 0, 1 and 2 from inputs 2, 1 and
                        // 0. Each input is offset by firstChar, looked up in the table and lowered
                        // by shift.
                        decodedBytes[SharedLocks.lockCountA] =
                            (char) (table[keyBytes[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] + firstChar]
                                - shift);
                        SharedLocks.lockCountA++;
                    }

                    return new String(decodedBytes);
                }
                // Uses the same reversed lookup over the source chars, but firstChar is subtracted
                // rather than added before indexing the table.
                if (useChars) {
                    char[] decodedChar = new char[SharedLocks.lockCountB = sourceBytes.length];
                    SharedLocks.lockCountA = 0;

                    while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                        decodedChar[SharedLocks.lockCountA] =
                            (char) (table[sourceBytes[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] - firstChar]
                                - shift);
                        SharedLocks.lockCountA++;
                    }

                    return new String(decodedChar);
                }
                // Reached only when both flags are false; it reads the int codes in the same
                // reversed, subtracted way.
                char[] decodedChar = new char[SharedLocks.lockCountB = nonAscii.length];
                SharedLocks.lockCountA = 0;

                while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                    decodedChar[SharedLocks.lockCountA] =
                        (char) (table[nonAscii[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] - firstChar]
                            - shift);
                    SharedLocks.lockCountA++;
                }

                result = new String(decodedChar);
            }
            return result;
        } catch (Throwable tx) {
            // rethrow never returns normally; the throw keyword here only tells the compiler that
            // the method cannot fall through.
            throw rethrow(tx);
        }
    }

    /**
     * Sets the keys, tables and branch flags that decodeName and decryptString read. It runs from
     * the static block before the registry is built, and calling it again writes the same values.
     */
    static void initTables() {
        keyBase = 665187088;
        keyStep = 3;
        charOffset = 602864147;
        byteTable = new byte[]{};
        useChars = true;
        useBytes = true;
        charShift = 18;
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this unchecked cast checks nothing at run time and even a checked
        // exception is thrown unchanged. The RuntimeException return type lets callers write throw
        // rethrow(tx).
        throw (T) thrown;
    }

    private int superHashCode() {
        // Returns the hash from Object.hashCode for this instance.
        return super.hashCode();
    }
}
