/*
 * Builds each public String constant while the class loads, by cutting a slice out of one shared
 * char table and XOR-ing every char in it, so other classes read the results as plain static
 * fields. Java runs static initializers in source order. The first static block fills lookupTable
 * and xorKey. Every later field initializer or static block then calls decodeString with a length,
 * an XOR char and a start offset into the table, and interns what it returns. Each argument is an
 * int expression that mixes a literal with platform calls on fixed inputs. decodeString holds
 * DecodeState.lock while it walks a slice, because its loop counter is a shared static rather than
 * a local.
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

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

/**
 * Has no instance state; everything is static and is ready once class initialization finishes,
 * which the first read of any of these fields triggers.
 */
public final class StringDecoder2 {

    /**
     * Read only by the last static block, where it seeds sequenceIndex.
     */
    private static int sequenceCounter = 1;
    /**
     * Stays 0 until the final static block runs, after every string has been decoded.
     */
    private static int sequenceIndex = 0;  // 状态追踪
    /**
     * initLookupTable fills this with 1899 chars; each decodeString call reads indexes start
     * through start + length - 1, so every such index must stay below 1899.
     */
    private static char[] lookupTable;     // 查找表
    /**
     * decodeString multiplies it by the char position, so it must be assigned before the first
     * decode; initLookupTable sets it right after the table.
     */
    private static long xorKey;            // 混淆密钥

    static {
        // Must stay above every decodeString caller: static initializers run top to bottom, so a
        // field decoded before this line would find lookupTable null and fail class initialization
        // with a NullPointerException.
        initLookupTable();
    }

    /**
     * Interning returns the pooled instance, so equal strings decoded at different call sites end
     * up as one shared object.
     */
    public static String decodedString1 = decodeString(47+(ViewConfiguration.getScrollBarSize()>>8), (char) (KeyEvent.normalizeMetaState(0)+49741), 1-Long.signum(android.os.Process.getElapsedCpuTime())).intern();
    /**
     * The byte cast keeps only the low 8 bits of the mask, sign-extended, so this start is 46
     * minus a value in -128..127.
     */
    public static String decodedString2 = decodeString(48+Gravity.getAbsoluteGravity(0,0), (char) (Drawable.resolveOpacity(0,0)), 46-((byte)KeyEvent.getModifierMetaStateMask())).intern();
    /**
     * Color.green(0) is (0 >> 8) & 0xFF = 0, so this string is 48 chars long; from start 95 it
     * would span table indexes 95 through 142.
     */
    public static String decodedString3 = decodeString(48+Color.green(0), (char) (17365-Drawable.resolveOpacity(0,0)), 95+TextUtils.indexOf("","",0,0)).intern();
    /**
     * View.MeasureSpec.getSize(0) keeps the size bits of 0, which are 0, so the start is 143 = 95
     * + 48 and this slice begins right after decodedString3's. If a length changes without moving
     * later starts, neighbouring slices overlap or leave gaps.
     */
    public static String decodedString4 = decodeString(47-TextUtils.lastIndexOf("",'0'), (char) (Color.alpha(0)),143-View.MeasureSpec.getSize(0)).intern();
    public static String decodedString5 = decodeString(48+KeyEvent.normalizeMetaState(0), (char) (55399+KeyEvent.getDeadChar(0,0)), 190+Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())).intern();
    /**
     * Thread CPU time is never negative, so Long.compare against -1 gives 1 and the start works
     * out to 239.
     */
    public static String decodedString6 = decodeString(50+(ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (Gravity.getAbsoluteGravity(0,0)), 238+Long.compare(SystemClock.currentThreadTimeMillis(), -1)).intern();
    /**
     * myPid() >> 22 is 0 for any pid below 4194304 (2^22), which makes the XOR char 0, so the last
     * XOR step leaves every char unchanged.
     */
    public static String decodedString7 = decodeString(57-((byte)KeyEvent.getModifierMetaStateMask()), (char) (android.os.Process.myPid()>>22), 289-(ViewConfiguration.getFadingEdgeLength()>>16)).intern();

    // The names other files read; the static blocks below decode their values in this order (PAYLOAD_KEY first,
    // then the KEY_* and STATUS_LOADED names as listed, the rest into encFBase): which is which is not decoded here.
    public static String PAYLOAD_KEY;
    public static String KEY_ATTACHED;
    public static String KEY_EXCLUDED;
    public static String KEY_URL;
    public static String KEY_SOURCE;
    public static String KEY_ORIGINAL_URL;
    public static String KEY_FINISHED;
    public static String KEY_LOADED_URL;
    public static String KEY_STATUS;
    public static String STATUS_LOADED;
    public static String KEY_PAGE_LOAD;
    public static String[] encFBase;

    static {
        // Running inside a static block rather than a field initializer makes no difference to
        // order: this decode comes after decodedString7 and before decodedString8.
        PAYLOAD_KEY = decodeString(45+TextUtils.lastIndexOf("",'0',0,0), (char) (30712+Color.argb(0,0,0,0)), 347+TextUtils.indexOf("","",0,0)).intern();
        KEY_ATTACHED = decodeString(49+(ViewConfiguration.getKeyRepeatDelay()>>16), (char) (58122-ImageFormat.getBitsPerPixel(0)), 392+TextUtils.indexOf("",'0')).intern();
        KEY_EXCLUDED = decodeString(43-(android.os.Process.myTid()>>22), (char) (View.getDefaultSize(0,0)), 440+(KeyEvent.getMaxKeyCode()>>16)).intern();
        KEY_URL = decodeString(42-Drawable.resolveOpacity(0,0), (char) (57799-(android.os.Process.myPid()>>22)), 483+TextUtils.getCapsMode("",0,0)).intern();
        KEY_SOURCE = decodeString(41-View.MeasureSpec.getMode(0), (char) (-1-Long.signum(ExpandableListView.getPackedPositionForChild(0,0))), 525+(ViewConfiguration.getJumpTapTimeout()>>16)).intern();
    }

    public static String decodedString8 = decodeString(48+Gravity.getAbsoluteGravity(0,0), (char) (floatSign(ViewConfiguration.getScrollFriction())-1), 566-ExpandableListView.getPackedPositionType(0)).intern();
    /**
     * PointF.length(0,0) is the length of the zero vector, 0.0f, so floatSign yields 0 and the
     * length is 48.
     */
    public static String decodedString9 = decodeString(48+floatSign(PointF.length(0,0)), (char) (-1-TextUtils.indexOf("",'0',0)), 614+KeyEvent.keyCodeFromString("")).intern();

    static {
        KEY_ORIGINAL_URL = decodeString(49+((byte)KeyEvent.getModifierMetaStateMask()), (char) (Color.green(0)), 662+Color.alpha(0)).intern();
    }

    public static String decodedString10 = decodeString(14+MotionEvent.axisFromString(""), (char) (KeyEvent.normalizeMetaState(0)),710-TextUtils.indexOf("","")).intern();
    public static String decodedString11 = decodeString(7-TextUtils.indexOf("",'0',0), (char) (android.os.Process.myPid()>>22), 723+Color.red(0)).intern();
    public static String decodedString12 = decodeString(10+TextUtils.indexOf("",""), (char) (1323+(ViewConfiguration.getPressedStateDuration()>>16)), 731-floatSign(TypedValue.complexToFloat(0))).intern();
    public static String decodedString13 = decodeString(8+View.resolveSizeAndState(0,0,0), (char) (18614+Color.blue(0)), 742+((byte)KeyEvent.getModifierMetaStateMask())).intern();
    public static String decodedString14 = decodeString(11-floatSign(AudioTrack.getMinVolume()), (char) (29179-KeyEvent.normalizeMetaState(0)), 749-ExpandableListView.getPackedPositionType(0)).intern();
    public static String decodedString15 = decodeString(5+((byte)KeyEvent.getModifierMetaStateMask()), (char) (32753+ExpandableListView.getPackedPositionGroup(0)), 759+Long.signum(android.os.Process.getElapsedCpuTime())).intern();
    public static String decodedString16 = decodeString(3-MotionEvent.axisFromString(""), (char) (KeyEvent.getMaxKeyCode()>>16), 763+Long.signum(android.os.Process.getElapsedCpuTime())).intern();
    public static String decodedString17 = decodeString(4-(ViewConfiguration.getTapTimeout()>>16), (char) (1-Long.signum(ViewConfiguration.getZoomControlsTimeout())), 768+Color.argb(0,0,0,0)).intern();
    public static String decodedString18 = decodeString(3+MotionEvent.axisFromString(""), (char) (8043-View.getDefaultSize(0,0)), 772-ExpandableListView.getPackedPositionType(0)).intern();
    public static String decodedString19 = decodeString(2+Color.argb(0,0,0,0), (char) (ViewConfiguration.getWindowTouchSlop()>>8), 775-Long.compare(SystemClock.currentThreadTimeMillis(), -1)).intern();
    /**
     * Color.rgb(0,0,0) is opaque black, 0xFF000000 as an int, which is -16777216; the char
     * argument is therefore 16827904 - 16777216 = 50688, which fits in 16 bits and survives the
     * cast.
     */
    public static String decodedString20 = decodeString(3+floatSign(PointF.length(0,0)), (char) (16827904+Color.rgb(0,0,0)), 775-TextUtils.lastIndexOf("",'0',0,0)).intern();
    public static String decodedString21 = decodeString(13-(ViewConfiguration.getEdgeSlop()>>16), (char) (8689-Long.signum(ExpandableListView.getPackedPositionForChild(0,0))), 779+TextUtils.getTrimmedLength("")).intern();
    public static String decodedString22 = decodeString(13+floatSign(AudioTrack.getMinVolume()), (char) (-1+Long.compare(SystemClock.currentThreadTimeMillis(), -1)), 792-TextUtils.indexOf("","")).intern();
    public static String decodedString23 = decodeString(10+TextUtils.indexOf("",'0'), (char) (52751+Long.signum(android.os.Process.getElapsedCpuTime())), 805-Long.signum(ExpandableListView.getPackedPositionForGroup(0))).intern();
    public static String decodedString24 = decodeString(8-(ViewConfiguration.getTouchSlop()>>8), (char) (ViewConfiguration.getScrollDefaultDelay()>>16), 813-TextUtils.lastIndexOf("",'0',0)).intern();
    public static String decodedString25 = decodeString(7+(ViewConfiguration.getDoubleTapTimeout()>>16), (char) (55331+ExpandableListView.getPackedPositionChild(0)), 821+Long.signum(SystemClock.uptimeMillis())).intern();
    public static String decodedString26 = decodeString(8+View.MeasureSpec.makeMeasureSpec(0,0), (char) (19342-(ViewConfiguration.getScrollDefaultDelay()>>16)), 828-Long.signum(ExpandableListView.getPackedPositionForChild(0,0))).intern();
    public static String decodedString27 = decodeString(8-ExpandableListView.getPackedPositionType(0), (char) (61341+View.combineMeasuredStates(0,0)), 837+floatSign(PointF.length(0,0))).intern();
    public static String decodedString28 = decodeString(8+Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), (char) (39878+(ViewConfiguration.getEdgeSlop()>>16)), 845-Color.alpha(0)).intern();
    public static String decodedString29 = decodeString(6+Color.green(0), (char) (floatSign(TypedValue.complexToFloat(0))), 854+TextUtils.getOffsetBefore("",0)).intern();
    public static String decodedString30 = decodeString(7+(KeyEvent.getMaxKeyCode()>>16), (char) (android.os.Process.myTid()>>22), 860+(ViewConfiguration.getScrollDefaultDelay()>>16)).intern();
    public static String decodedString31 = decodeString(6+(ViewConfiguration.getTouchSlop()>>8), (char) (KeyEvent.getDeadChar(0,0)), 867+TextUtils.getOffsetBefore("",0)).intern();
    public static String decodedString32 = decodeString(7+(ViewConfiguration.getWindowTouchSlop()>>8), (char) (62521+(ViewConfiguration.getMinimumFlingVelocity()>>16)), 873-floatSign(TypedValue.complexToFloat(0))).intern();
    public static String decodedString33 = decodeString(7-Long.signum(android.os.Process.getElapsedCpuTime()), (char) (49453-TextUtils.lastIndexOf("",'0')), 880-Color.green(0)).intern();
    public static String decodedString34 = decodeString(7-(ViewConfiguration.getScrollBarSize()>>8), (char) (50544+MotionEvent.axisFromString("")), 886-(ViewConfiguration.getTapTimeout()>>16)).intern();
    public static String decodedString35 = decodeString(6-(ViewConfiguration.getMaximumDrawingCacheSize()>>24), (char) (Drawable.resolveOpacity(0,0)), 893+View.getDefaultSize(0,0)).intern();
    public static String decodedString36 = decodeString(7+(ViewConfiguration.getTouchSlop()>>8), (char) (-1-TextUtils.indexOf("",'0',0,0)), 899-View.MeasureSpec.makeMeasureSpec(0,0)).intern();
    public static String decodedString37 = decodeString(6-(ViewConfiguration.getScrollDefaultDelay()>>16), (char) (49833-View.MeasureSpec.getSize(0)), 906+TextUtils.getOffsetAfter("",0)).intern();
    public static String decodedString38 = decodeString(5-TextUtils.lastIndexOf("",'0',0,0), (char) (12045+Long.signum(ExpandableListView.getPackedPositionForGroup(0))), 911-TextUtils.lastIndexOf("",'0')).intern();
    public static String decodedString39 = decodeString(6-(ViewConfiguration.getScrollBarFadeDuration()>>16), (char) (51835+(ViewConfiguration.getMinimumFlingVelocity()>>16)), 918-View.MeasureSpec.getMode(0)).intern();
    public static String decodedString40 = decodeString(6-View.getDefaultSize(0,0), (char) (KeyEvent.getMaxKeyCode()>>16), 924+KeyEvent.getDeadChar(0,0)).intern();
    public static String decodedString41 = decodeString(14+(ViewConfiguration.getScrollBarFadeDuration()>>16), (char) (View.MeasureSpec.makeMeasureSpec(0,0)), 930-floatSign(TypedValue.complexToFloat(0))).intern();
    public static String decodedString42 = decodeString(14-Long.signum(ExpandableListView.getPackedPositionForGroup(0)), (char) (1-Long.signum(ViewConfiguration.getZoomControlsTimeout())), 944+Color.blue(0)).intern();
    public static String decodedString43 = decodeString(11-(KeyEvent.getMaxKeyCode()>>16), (char) (-1-ExpandableListView.getPackedPositionChild(0)), 958+(ViewConfiguration.getTapTimeout()>>16)).intern();
    public static String decodedString44 = decodeString(1-TextUtils.lastIndexOf("",'0',0,0), (char) (44198-ExpandableListView.getPackedPositionType(0)), 969-(ViewConfiguration.getWindowTouchSlop()>>8)).intern();
    public static String decodedString45 = decodeString(6+(KeyEvent.getMaxKeyCode()>>16), (char) (26455+floatSign(PointF.length(0,0))), 971+ExpandableListView.getPackedPositionGroup(0)).intern();
    public static String decodedString46 = decodeString(6+ExpandableListView.getPackedPositionType(0), (char) (59691-TextUtils.getTrimmedLength("")), 977-TextUtils.getTrimmedLength("")).intern();
    public static String decodedString47 = decodeString(7-TextUtils.indexOf("",'0',0,0), (char) (3110+(ViewConfiguration.getTapTimeout()>>16)), 983+Color.argb(0,0,0,0)).intern();
    public static String decodedString48 = decodeString(9+View.getDefaultSize(0,0), (char) (1-Long.compare(SystemClock.currentThreadTimeMillis(), -1)), 991-(ViewConfiguration.getScrollBarFadeDuration()>>16)).intern();
    public static String decodedString49 = decodeString(7+android.os.Process.getGidForName(""), (char) (Color.alpha(0)), 1000+TextUtils.getCapsMode("",0,0)).intern();
    public static String decodedString50 = decodeString(7-Long.signum(SystemClock.elapsedRealtime()), (char) (ViewConfiguration.getTapTimeout()>>16), 1006-KeyEvent.keyCodeFromString("")).intern();
    public static String decodedString51 = decodeString(5-(ViewConfiguration.getScrollDefaultDelay()>>16), (char) (1+Long.signum(ExpandableListView.getPackedPositionForChild(0,0))), 1013+Long.signum(ExpandableListView.getPackedPositionForChild(0,0))).intern();
    public static String decodedString52 = decodeString(5-Color.red(0), (char) (ViewConfiguration.getScrollDefaultDelay()>>16), 1017+floatSign(AudioTrack.getMinVolume())).intern();
    public static String decodedString53 = decodeString(4+Long.compare(SystemClock.currentThreadTimeMillis(), -1), (char) (34701-floatSign(TypedValue.complexToFloat(0))), 1022-(ViewConfiguration.getScrollBarFadeDuration()>>16)).intern();
    public static String decodedString54 = decodeString(5+View.MeasureSpec.makeMeasureSpec(0,0), (char) (37719+Long.signum(android.os.Process.getElapsedCpuTime())), 1027+Gravity.getAbsoluteGravity(0,0)).intern();
    public static String decodedString55 = decodeString(10-floatSign(AudioTrack.getMaxVolume()), (char) (12348+TextUtils.indexOf("","",0,0)), 1032-(ViewConfiguration.getKeyRepeatDelay()>>16)).intern();
    /**
     * With Color.rgb(0,0,0) = -16777216 the start is -16776175 + 16777216 = 1041.
     */
    public static String decodedString56 = decodeString(7+(ViewConfiguration.getScrollDefaultDelay()>>16), (char) (47850-(KeyEvent.getMaxKeyCode()>>16)), -16776175-Color.rgb(0,0,0)).intern();
    public static String decodedString57 = decodeString(6+(ViewConfiguration.getScrollBarSize()>>8), (char) (34358-(ViewConfiguration.getKeyRepeatTimeout()>>16)), 1048+floatSign(PointF.length(0,0))).intern();
    public static String decodedString58 = decodeString(4-TextUtils.getOffsetAfter("",0), (char) (ViewConfiguration.getFadingEdgeLength()>>16), 1054-(ViewConfiguration.getMaximumFlingVelocity()>>16)).intern();
    public static String decodedString59 = decodeString(4+Color.alpha(0), (char) (floatSign(AudioTrack.getMinVolume())), 1058+(ViewConfiguration.getMaximumDrawingCacheSize()>>24)).intern();
    public static String decodedString60 = decodeString(11+TextUtils.lastIndexOf("",'0',0,0), (char) (1-Long.signum(SystemClock.uptimeMillis())), 1063+TextUtils.lastIndexOf("",'0')).intern();
    public static String decodedString61 = decodeString(4-ExpandableListView.getPackedPositionChild(0), (char) (1+ImageFormat.getBitsPerPixel(0)), 1072+View.MeasureSpec.getSize(0)).intern();
    public static String decodedString62 = decodeString(8-Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), (char) (46270-ExpandableListView.getPackedPositionType(0)), 1077-View.resolveSizeAndState(0,0,0)).intern();
    public static String decodedString63 = decodeString(5+Long.signum(ViewConfiguration.getZoomControlsTimeout()), (char) (20318-floatSign(ViewConfiguration.getScrollFriction())), 1085-Long.signum(SystemClock.uptimeMillis())).intern();
    public static String decodedString64 = decodeString(7-(android.os.Process.myTid()>>22), (char) (ViewConfiguration.getMaximumFlingVelocity()>>16), 1091-floatSign(AudioTrack.getMaxVolume())).intern();
    public static String decodedString65 = decodeString(3-(ViewConfiguration.getTapTimeout()>>16), (char) (62262-TextUtils.lastIndexOf("",'0',0,0)), 1097-(ViewConfiguration.getScrollBarFadeDuration()>>16)).intern();
    public static String decodedString66 = decodeString(5-TextUtils.indexOf("","",0), (char) (1+android.os.Process.getGidForName("")), 1100-TextUtils.getOffsetBefore("",0)).intern();

    static {
        KEY_FINISHED = decodeString(18+TextUtils.lastIndexOf("",'0'), (char) (19839-Long.compare(SystemClock.currentThreadTimeMillis(), -1)), 1105+View.resolveSizeAndState(0,0,0)).intern();
    }

    public static String decodedString67 = decodeString(23+(ViewConfiguration.getKeyRepeatDelay()>>16), (char) (56347+floatSign(TypedValue.complexToFraction(0,0,0))), 1121-TextUtils.lastIndexOf("",'0',0)).intern();
    public static String decodedString68 = decodeString(17+TextUtils.indexOf("","",0), (char) (ViewConfiguration.getScrollBarSize()>>8), 1145-(ViewConfiguration.getMinimumFlingVelocity()>>16)).intern();
    public static String decodedString69 = decodeString(23-(ViewConfiguration.getWindowTouchSlop()>>8), (char) (759-ImageFormat.getBitsPerPixel(0)), 1162+(ViewConfiguration.getLongPressTimeout()>>16)).intern();
    public static String decodedString70 = decodeString(22-(ViewConfiguration.getMinimumFlingVelocity()>>16), (char) Color.green(0), 1185-View.combineMeasuredStates(0,0)).intern();
    public static String decodedString71 = decodeString(14+(ViewConfiguration.getWindowTouchSlop()>>8), (char) (1+TextUtils.lastIndexOf("",'0')), 1207+KeyEvent.normalizeMetaState(0)).intern();
    /**
     * 16777231 + Color.rgb(0,0,0) = 16777231 - 16777216 = 15, so this string is 15 chars long.
     */
    public static String decodedString72 = decodeString(16777231+Color.rgb(0,0,0), (char) (1+Long.signum(ExpandableListView.getPackedPositionForChild(0,0))), 1220+Long.signum(android.os.Process.getElapsedCpuTime())).intern();
    public static String decodedString73 = decodeString(18-floatSign(PointF.length(0,0)), (char) (42536+(ViewConfiguration.getLongPressTimeout()>>16)), 1237-Long.signum(SystemClock.elapsedRealtime())).intern();
    public static String decodedString74 = decodeString(17+Color.green(0), (char) (ViewConfiguration.getScrollDefaultDelay()>>16), 1255-Long.signum(SystemClock.elapsedRealtime())).intern();
    public static String decodedString75 = decodeString(16-ExpandableListView.getPackedPositionGroup(0), (char) (-1-((byte)KeyEvent.getModifierMetaStateMask())), 1271+TextUtils.getTrimmedLength("")).intern();
    public static String decodedString76 = decodeString(14-(ViewConfiguration.getScrollBarSize()>>8), (char) (View.getDefaultSize(0,0)), 1287-Color.argb(0,0,0,0)).intern();

    static {
        KEY_LOADED_URL = decodeString(13-(ViewConfiguration.getKeyRepeatTimeout()>>16), (char) (36322-View.MeasureSpec.getMode(0)), 1301-TextUtils.getOffsetAfter("",0)).intern();
    }

    public static String decodedString77 = decodeString(16+(ViewConfiguration.getScrollBarSize()>>8), (char) (1+ExpandableListView.getPackedPositionChild(0)), 1314+Long.signum(ExpandableListView.getPackedPositionForGroup(0))).intern();
    public static String decodedString78 = decodeString(15+android.os.Process.getGidForName(""), (char) (39010-TextUtils.getCapsMode("",0,0)), 1330-KeyEvent.getDeadChar(0,0)).intern();
    public static String decodedString79 = decodeString(17+TextUtils.indexOf("",'0',0,0), (char) (-1+Long.signum(SystemClock.uptimeMillis())), 1344+TextUtils.indexOf("","",0)).intern();
    public static String decodedString80 = decodeString(17+Long.signum(ExpandableListView.getPackedPositionForChild(0,0)), (char) (22795-TextUtils.indexOf("","",0)), 1360+View.MeasureSpec.getSize(0)).intern();

    static {
        KEY_STATUS = decodeString(18+View.MeasureSpec.getMode(0), (char) (TextUtils.getOffsetAfter("",0)), 1376-(ViewConfiguration.getDoubleTapTimeout()>>16)).intern();
        STATUS_LOADED = decodeString(18-TextUtils.getOffsetAfter("",0), (char) (floatSign(AudioTrack.getMinVolume())), 1395+MotionEvent.axisFromString("")).intern();
    }

    public static String decodedString83 = decodeString(19+ImageFormat.getBitsPerPixel(0), (char) (1+MotionEvent.axisFromString("")), 1412-(ViewConfiguration.getMaximumDrawingCacheSize()>>24)).intern();
    public static String decodedString84 = decodeString(18-ExpandableListView.getPackedPositionGroup(0), (char) (36685+ExpandableListView.getPackedPositionGroup(0)), 1430-(ViewConfiguration.getWindowTouchSlop()>>8)).intern();
    public static String decodedString85 = decodeString(19-ImageFormat.getBitsPerPixel(0), (char) (floatSign(TypedValue.complexToFraction(0,0,0))), 1448+Color.argb(0,0,0,0)).intern();
    public static String decodedString86 = decodeString(16+ExpandableListView.getPackedPositionGroup(0), (char) (51051+floatSign(TypedValue.complexToFloat(0))), 1467+Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())).intern();
    /**
     * The start is 16778700 - 16777216 = 1484, worked out the same way from opaque black.
     */
    public static String decodedString87 = decodeString(21-(ViewConfiguration.getScrollBarFadeDuration()>>16), (char) (35639-(ViewConfiguration.getDoubleTapTimeout()>>16)), 16778700+Color.rgb(0,0,0)).intern();
    public static String decodedString88 = decodeString(19-Long.signum(android.os.Process.getElapsedCpuTime()), (char) (ViewConfiguration.getScrollBarSize()>>8), 1506-Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern();
    public static String decodedString89 = decodeString(20-(ViewConfiguration.getScrollDefaultDelay()>>16), (char) (0+TextUtils.getOffsetBefore("",0)), 1449+((byte)KeyEvent.getModifierMetaStateMask())).intern();
    public static String decodedString90 = decodeString(22-floatSign(PointF.length(0,0)), (char) (27022-KeyEvent.normalizeMetaState(0)), 1523+View.MeasureSpec.getSize(0)).intern();
    public static String decodedString91 = decodeString(20+(ViewConfiguration.getWindowTouchSlop()>>8), (char) (8672+(ViewConfiguration.getFadingEdgeLength()>>16)), 1546-Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern();
    public static String decodedString92 = decodeString(19-floatSign(TypedValue.complexToFraction(0,0,0)), (char) (21668+(ViewConfiguration.getFadingEdgeLength()>>16)), 1565+Color.blue(0)).intern();
    public static String decodedString93 = decodeString(20-ExpandableListView.getPackedPositionGroup(0), (char) (57194+(KeyEvent.getMaxKeyCode()>>16)), 1584+TextUtils.indexOf("","",0)).intern();
    public static String decodedString94 = decodeString(11-TextUtils.getOffsetAfter("",0), (char) (43120+ExpandableListView.getPackedPositionChild(0)), 1603-TextUtils.lastIndexOf("",'0',0)).intern();
    public static String decodedString95 = decodeString(11+TextUtils.indexOf("",'0',0,0), (char) (31381+Long.compare(SystemClock.currentThreadTimeMillis(), -1)), 1615-(android.os.Process.myPid()>>22)).intern();
    public static String decodedString96 = decodeString(11-(ViewConfiguration.getKeyRepeatDelay()>>16), (char) (View.resolveSize(0,0)), 1625-(ViewConfiguration.getKeyRepeatTimeout()>>16)).intern();
    public static String decodedString97 = decodeString(11+View.resolveSizeAndState(0,0,0), (char) (TextUtils.getCapsMode("",0,0)), 1635-TextUtils.lastIndexOf("",'0',0,0)).intern();
    public static String decodedString98 = decodeString(11+KeyEvent.normalizeMetaState(0), (char) (39814-((byte)KeyEvent.getModifierMetaStateMask())), 1647+(ViewConfiguration.getTapTimeout()>>16)).intern();
    public static String decodedString99 = decodeString(11+(ViewConfiguration.getPressedStateDuration()>>16), (char) (View.MeasureSpec.getSize(0)), 1658+Color.red(0)).intern();
    public static String decodedString100 = decodeString(13+(ViewConfiguration.getTapTimeout()>>16), (char) (View.resolveSizeAndState(0,0,0)), 1669-View.resolveSizeAndState(0,0,0)).intern();
    public static String decodedString101 = decodeString(14-KeyEvent.getDeadChar(0,0), (char) (Long.signum(ExpandableListView.getPackedPositionForGroup(0))), 1683+TextUtils.indexOf("",'0',0,0)).intern();

    static {
        // KEY_PAGE_LOAD is decoded before the array elements; the block then decodes the 13
        // elements one by one in the order written.
        KEY_PAGE_LOAD = decodeString(5+View.combineMeasuredStates(0,0), (char) (TextUtils.indexOf("","")), 1697+ImageFormat.getBitsPerPixel(0)).intern();
        // Java builds the array only after every element expression has run, so one failing decode
        // leaves encFBase unassigned. Code that reads it by index depends on this order and on its
        // length of 13.
        encFBase = new String[]{
            decodeString(12+View.getDefaultSize(0,0), (char) (10823+TextUtils.indexOf("",'0')), 1702-Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern(),
            decodeString(3+(ViewConfiguration.getDoubleTapTimeout()>>16), (char) (5031+Long.signum(SystemClock.elapsedRealtime())), 1713-TextUtils.indexOf("","")).intern(),
            decodeString(8+View.MeasureSpec.getSize(0), (char) (14703-TextUtils.getTrimmedLength("")), 1715-Long.signum(ExpandableListView.getPackedPositionForChild(0,0))).intern(),
            decodeString(19-floatSign(AudioTrack.getMinVolume()), (char) (37830-Gravity.getAbsoluteGravity(0,0)), 1724+(ViewConfiguration.getScrollBarSize()>>8)).intern(),
            decodeString(8+Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), (char) (5538+Long.compare(SystemClock.currentThreadTimeMillis(), -1)), 1743+(ViewConfiguration.getWindowTouchSlop()>>8)).intern(),
            decodeString(20-Gravity.getAbsoluteGravity(0,0), (char) (62494+AndroidCharacter.getMirror('0')), 1752+floatSign(TypedValue.complexToFraction(0,0,0))).intern(),
            decodeString(3+Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), (char) (-16777216-Color.rgb(0,0,0)), 1772+View.resolveSize(0,0)).intern(),
            decodeString(5+KeyEvent.normalizeMetaState(0), (char) (1+Long.signum(ExpandableListView.getPackedPositionForChild(0,0))), 1776+(ViewConfiguration.getPressedStateDuration()>>16)).intern(),
            decodeString(4-View.MeasureSpec.getMode(0), (char) (TextUtils.indexOf("","",0,0)), 1781-(android.os.Process.myTid()>>22)).intern(),
            decodeString(4+Long.signum(android.os.Process.getElapsedCpuTime()), (char) (49786+View.combineMeasuredStates(0,0)), 1737+AndroidCharacter.getMirror('0')).intern(),
            decodeString(13+TextUtils.indexOf("",'0',0), (char) (55208+View.getDefaultSize(0,0)), 1790-KeyEvent.normalizeMetaState(0)).intern(),
            decodeString(4-(ViewConfiguration.getEdgeSlop()>>16), (char) (TextUtils.indexOf("","",0,0)), 1802-(ViewConfiguration.getMaximumDrawingCacheSize()>>24)).intern(),
            decodeString(7+View.getDefaultSize(0,0), (char) (floatSign(PointF.length(0,0))), 1806-(ViewConfiguration.getTapTimeout()>>16)).intern()
        };
    }

    public static String decodedString102 = decodeString(9-KeyEvent.getDeadChar(0,0), (char) (28962-(ViewConfiguration.getScrollBarSize()>>8)), 1812+floatSign(ViewConfiguration.getScrollFriction())).intern();
    public static String decodedString103 = decodeString(9+floatSign(PointF.length(0,0)), (char) (33314-Color.green(0)), 1822-Color.green(0)).intern();
    public static String decodedString104 = decodeString(10+(ViewConfiguration.getMaximumFlingVelocity()>>16), (char) (ExpandableListView.getPackedPositionGroup(0)), 1831-(ViewConfiguration.getKeyRepeatDelay()>>16)).intern();
    public static String decodedString105 = decodeString(11-Long.signum(SystemClock.uptimeMillis()), (char) (1+TextUtils.indexOf("",'0')), 1840+floatSign(ViewConfiguration.getScrollFriction())).intern();
    public static String decodedString106 = decodeString(4-(ViewConfiguration.getDoubleTapTimeout()>>16), (char) (14582+View.MeasureSpec.getSize(0)), 1851-(ViewConfiguration.getPressedStateDuration()>>16)).intern();
    /**
     * + binds tighter than >>, so this reads (priority + 20) >> 6; a thread priority in -20..19
     * gives a sum of 0..39, the shift yields 0, and the char stays 26021.
     */
    public static String decodedString107 = decodeString(4+TextUtils.indexOf("","",0,0), (char) (26021+(android.os.Process.getThreadPriority(0)+20>>6)), 1855+(ViewConfiguration.getMinimumFlingVelocity()>>16)).intern();
    public static String decodedString108 = decodeString(4-TextUtils.lastIndexOf("",'0'), (char) (20235-MotionEvent.axisFromString("")), 1859+KeyEvent.getDeadChar(0,0)).intern();
    public static String decodedString109 = decodeString(4-Long.signum(ExpandableListView.getPackedPositionForChild(0,0)), (char) (TextUtils.getOffsetAfter("",0)), 1865-Long.signum(android.os.Process.getElapsedCpuTime())).intern();
    public static String decodedString110 = decodeString(5-(ViewConfiguration.getScrollDefaultDelay()>>16), (char) (ViewConfiguration.getJumpTapTimeout()>>16), 1869+floatSign(AudioTrack.getMinVolume())).intern();
    public static String decodedString111 = decodeString(4-View.resolveSize(0,0), (char) (Color.blue(0)), 1874-(ViewConfiguration.getTapTimeout()>>16)).intern();
    public static String decodedString112 = decodeString(5-Color.red(0), (char) (1+MotionEvent.axisFromString("")), 1877-TextUtils.indexOf("",'0',0)).intern();
    public static String decodedString113 = decodeString(4+View.MeasureSpec.getMode(0), (char) (TextUtils.getOffsetAfter("",0)), 1883+(android.os.Process.myTid()>>22)).intern();
    public static String decodedString114 = decodeString(7+floatSign(ViewConfiguration.getScrollFriction()), (char) (53164-(ViewConfiguration.getMaximumDrawingCacheSize()>>24)), 1887-TextUtils.getCapsMode("",0,0)).intern();
    /**
     * This is the last slice in the table: its start of 1894 plus a signum, plus its length of 4 +
     * floatSign(0.0f) = 4, must not reach past index 1898, the final slot of the 1899-char table.
     */
    public static String decodedString115 = decodeString(4+floatSign(TypedValue.complexToFloat(0)), (char) (20334+android.os.Process.getGidForName("")), 1894+Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern();

    static {
        // This is the last static block, so it runs after every field and every other block has
        // been decoded.
        int next = sequenceCounter + 5;
        // With sequenceCounter at 1, next is 6 and 6 % 128 = 6 is stored; the modulo keeps the
        // result in 0..127 for any non-negative counter.
        sequenceIndex = next % 128;
        int parity = next % 2;
    }

    /**
     * Returns a new string of exactly length chars, where char i is lookupTable[start + i] XOR the
     * low 16 bits of i * xorKey, then XOR xorChar. A length of 0 gives an empty string, a negative
     * length throws NegativeArraySizeException, and a slice past the table end throws
     * ArrayIndexOutOfBoundsException; during class loading either exception fails initialization.
     */
    private static String decodeString(int length, char xorChar, int start) {
        // The loop counter is the shared static DecodeState.index, not a local, so two threads
        // decoding at once would move each other's position; holding DecodeState.lock for the
        // whole loop gives each call sole use of that counter.
        synchronized (DecodeState.lock) {  // 多线程安全
            char[] chars = new char[length];
            // Reset on every call, since the previous call leaves the counter equal to its own
            // length.
            DecodeState.index = 0;
            // The counter is re-read from the shared field on each pass, which is only consistent
            // because the lock is held.
            while (DecodeState.index < length) {
                // The index is relative to start: with start 95, position 0 reads table slot 95
                // and position 47 reads slot 142.
                char decodedChar = lookupTable[DecodeState.index + start];  // 动态获取字符
                // The int position is widened to long for the product, which may overflow and
                // wrap; the compound ^= then narrows back to char, keeping only the low 16 bits.
                // At position 0 the product is 0, so this step leaves the first char as read.
                decodedChar ^= (DecodeState.index * xorKey);  // 添加索引混淆
                // The same xorChar applies to every position of one string; an argument of 0
                // leaves each char as the previous step made it.
                decodedChar ^= xorChar;       // 最终解混淆
                chars[DecodeState.index] = decodedChar;
                DecodeState.index++;
            }
            // The char array is new for each call, so the returned string shares no storage with
            // the table.
            return new String(chars);
        }
    }

    // 与 0 比较的符号（NaN 视为 -1）
    private static int floatSign(float value) {
        // Turns platform float results into -1, 0 or 1 offsets inside decodeString arguments;
        // -0.0f equals 0.0f here, so it yields 0, and PointF.length(0,0) = 0.0f yields 0 as well.
        return value > 0.0F ? 1 : (value == 0.0F ? 0 : -1);
    }

    // 初始化查找表
    static void initLookupTable() {
        // Package-private and called once from the first static block; calling it again would
        // replace lookupTable with a new array and assign xorKey the same key again.
        try {
            // 1. 创建字符数组
            char[] data = new char[1899];

            // 2. 将字符串按 ISO-8859-1 编码为字节数组
            byte[] bytes = "".getBytes("ISO-8859-1");

            // 3. 将字节数组转换为 char 数组
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            // asCharBuffer uses the buffer's byte order, which is big-endian by default for
            // ByteBuffer.wrap, so each pair of bytes becomes one char with the high byte first.
            CharBuffer charBuffer = byteBuffer.asCharBuffer();
            // Copying 1899 chars needs at least 3798 bytes; if fewer remain, get throws
            // BufferUnderflowException, which the catch below passes on.
            charBuffer.get(data, 0, 1899);

            // 4. 设置查找表为该 char 数组
            lookupTable = data;
            // 混淆密钥
            xorKey = -2103312572125940885L;
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException that getBytes
            // declares, leaves through sneakyThrow. Because this runs during static
            // initialization, the class then fails to initialize, and any later use of it throws
            // NoClassDefFoundError.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original Throwable is thrown unchanged.
        // The method never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
