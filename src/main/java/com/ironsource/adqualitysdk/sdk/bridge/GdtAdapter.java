/*
 * Resolves GDT ad SDK classes by name and builds a table of handlers that read values from GDT SDK
 * objects, for use through the AdAdapter base class. resolveClass switches on the hash code of the
 * requested name and then confirms the match with equals against a name decoded at runtime. The
 * names are built by getCodePagef from the shared encodedChars table, or by getError from a source
 * string. createHandlerMap keys each handler by one such decoded name, and each handler forwards
 * its first argument to a small static getter. Most methods also advance the two static parity
 * counters, which both decoders and getters share without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GdtAdapter extends AdAdapter {

    // Counters for the opaque predicates; evenCounter always stays even and oddCounter odd.
    private static int evenCounter;
    private static int oddCounter = 1;
    /**
     * Character table that getCodePagef reads from, starting at its offset argument; every call
     * needs offset + length to stay within this array.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplier in getCodePagef's per-position key: position i is XORed with i * dround, so
     * position 0 is XORed with zero.
     */
    private static long dround = 2686533863031437372L;
    /**
     * Subtracted from every character by getError after charOffset is added, so the net
     * per-character shift is charOffset - closeButtonPaddingTop.
     */
    private static int closeButtonPaddingTop = 81;

    /**
     * Passes the adapter name and host listener straight to AdAdapter; this class keeps no
     * instance state of its own.
     */
    public GdtAdapter(String name, AdListener host) {
        super(name, host);
    }

    /**
     * Reports the integration version of the GDT SDK through SDKStatus; the counter update only
     * picks which branch performs that same read.
     */
    @Override
    public final String getSdkVersion() {
        // oddCounter is odd and 69 is odd, so step is even, and evenCounter gets step % 128, which
        // keeps it even and below 128 (for example 1 + 69 = 70).
        int step = oddCounter + 69;
        evenCounter = step % 128;
        String integrationSDKVersion;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            integrationSDKVersion = SDKStatus.getIntegrationSDKVersion();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            integrationSDKVersion = SDKStatus.getIntegrationSDKVersion();
        }
        return integrationSDKVersion;
    }

    // Maps an SDK class name to its class, or null if it is not known.
    @Override
    final Class resolveClass(String apiDescription) {
        // The hash code only narrows the name to at most one candidate case. Each case still
        // compares the full name, so a different string with the same hash code falls through to
        // index -1 and then to null.
        int hashCode = apiDescription.hashCode();
        int other = 19;
        int one = 1;
        int zero = 0;
        int index;
        // The first switch turns the name into an index, and the second switch turns the index
        // into a class. Keeping them apart lets two different names share one class without
        // repeating the return.
        switch (hashCode) {
            case -1950656211:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Each candidate name is decoded on every call, not cached. The sign pattern x
                    // < 0 ? -1 : x == 0 ? 0 : 1 turns a platform value into -1, 0 or 1, which is
                    // then added to a constant to form a decoder argument.
                    if (apiDescription.equals(getError(15 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), false,
                            "",
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 180,
                            android.os.Process.getGidForName("") + 20).intern())) {
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1537668511:
                {
                    // The ternary inverts the test: a mismatch yields 1, which makes the condition
                    // true and gives index -1; only a match reaches index 13.
                    if ((apiDescription.equals(getCodePagef(21 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) (KeyEvent.keyCodeFromString("") + 41442),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 189).intern()) ? 0 : one) != 0) {
                        index = -1;
                        break;
                    }
                    // This counter step comes after the name has matched, so it changes shared
                    // state only on a successful lookup; the parity it computes does not affect
                    // the index.
                    int step = oddCounter + 83;
                    evenCounter = step % 128;
                    int parity = step % 2;
                    index = 13;
                    break;
                }
            case -1192770783:
                {
                    int nameLength = (byte) KeyEvent.getModifierMetaStateMask() + 31;
                    char key = (char) (-1 - TextUtils.indexOf("", '0'));
                    float pointLength = PointF.length(0.0F, 0.0F);
                    if (apiDescription.equals(getCodePagef(nameLength, key,
                            (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 116).intern())) {
                        int step = oddCounter + 45;
                        evenCounter = step % 128;
                        int parity = step % 2;
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1125491209:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (apiDescription.equals(getError((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 5, true,
                            "",
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 177,
                            ExpandableListView.getPackedPositionType(0L) + 10).intern())) {
                        index = 25;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1040623465:
                // A match yields 38, so the test against 38 fails and execution reaches index 3; a
                // mismatch yields 22 and gives index -1.
                if ((apiDescription.equals(getError(12 - TextUtils.getOffsetAfter("", 0), true,
                        "",
                        183 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14).intern()) ? 38 : 22) != 38) {
                    index = -1;
                    break;
                }
                index = 3;
                break;
            case -839956733:
                if (apiDescription.equals(getCodePagef((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 17,
                        (char) TextUtils.getOffsetBefore("", 0),
                        251 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case -570955421:
                if (apiDescription.equals(getError((ViewConfiguration.getWindowTouchSlop() >> 8) + 17, true,
                        "",
                        179 - (byte) KeyEvent.getModifierMetaStateMask(), Gravity.getAbsoluteGravity(0, 0) + 21)
                        .intern())) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -427681737:
                {
                    int nameLength = 7 - TextUtils.indexOf("", "", 0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (apiDescription.equals(getCodePagef(nameLength, (char) (50253 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            268 - KeyEvent.normalizeMetaState(0)).intern())) {
                        index = 20;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -358530385:
                {
                    int nameLength = View.resolveSizeAndState(0, 0, 0) + 12;
                    char key = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (apiDescription.equals(getCodePagef(nameLength, key,
                            239 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())) {
                        index = 17;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -311779863:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    int nameLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 43;
                    char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (apiDescription.equals(getCodePagef(nameLength, key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 145).intern())) {
                        index = 10;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -301299368:
                if (apiDescription.equals(getCodePagef(17 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) TextUtils.getOffsetBefore("", 0),
                        283 - TextUtils.indexOf("", '0', 0)).intern())) {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case -287046183:
                {
                    int shift = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2;
                    int charOffset = 183 - Color.red(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (apiDescription.equals(getError(shift, true,
                            "",
                            charOffset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 28).intern())) {
                        index = 11;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -207731435:
                // A mismatch maps to 0, which fails the != 0 test and gives -1; a match maps to
                // one (1) and gives index 8.
                if ((!apiDescription.equals(getCodePagef(31 - ExpandableListView.getPackedPositionGroup(0L),
                        (char) (55822 - MotionEvent.axisFromString("")),
                        85 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern()) ? 0 : one) != 0) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 2003474:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int shift = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 3;
                    int charOffset = 152 - Drawable.resolveOpacity(0, 0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (apiDescription.equals(getError(shift, false, "", charOffset,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 3).intern())) {
                        int step = evenCounter + 81;
                        oddCounter = step % 128;
                        int parity = step % 2;
                        index = 23;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 167349330:
                if (apiDescription.equals(getError(-(byte) KeyEvent.getModifierMetaStateMask(), true,
                        "",
                        178 - (ViewConfiguration.getTouchSlop() >> 8), TextUtils.getOffsetAfter("", 0) + 10).intern())) {
                    int step = oddCounter + 83;
                    evenCounter = step % 128;
                    int parity = step % 2;
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 555831221:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (apiDescription.equals(getError((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 8, true,
                            "",
                            -16777036 - Color.rgb(0, 0, 0), 23 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                        int step = evenCounter + 39;
                        oddCounter = step % 128;
                        int parity = step % 2;
                        index = 19;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 796884557:
                if (apiDescription.equals(getCodePagef(TextUtils.indexOf("", '0', 0, 0) + 19, (char) TextUtils.getTrimmedLength(""),
                        TextUtils.indexOf("", '0') + 68).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 814717722:
                if (apiDescription.equals(getError((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20, false,
                        "",
                        173 - TextUtils.indexOf("", "", 0, 0), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23)
                        .intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 937653587:
                {
                    int nameLength = 8 - (byte) KeyEvent.getModifierMetaStateMask();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // A mismatch yields 82 and so gives -1; a match yields other (19), which
                    // differs from 82, so index 21 is chosen.
                    if ((!apiDescription.equals(getCodePagef(nameLength,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                            + 12452), 275 - View.resolveSize(0, 0)).intern()) ? 82 : other) != 82) {
                        index = 21;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1265986405:
                {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (apiDescription.equals(getCodePagef((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 31,
                            (char) (TextUtils.getOffsetBefore("", 0) + 46100), TextUtils.lastIndexOf("", '0', 0) + 36)
                            .intern())) {
                        int step = evenCounter + 109;
                        oddCounter = step % 128;
                        // evenCounter is even and 109 is odd, so step is odd and index is 6. That
                        // resolves to LandscapeADActivity, the same class as index 5; oddCounter
                        // stays odd as step % 128.
                        index = step % 2 == 0 ? 81 : 6;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1305853839:
                if (apiDescription.equals(getError((android.os.Process.myPid() >> 22) + 1, true,
                        "",
                        177 - Color.alpha(0), Gravity.getAbsoluteGravity(0, 0) + 13).intern())) {
                    int step = oddCounter + 73;
                    evenCounter = step % 128;
                    int parity = step % 2;
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 1336889139:
                {
                    int shift = KeyEvent.normalizeMetaState(0) + 14;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (apiDescription.equals(getError(shift, true,
                            "",
                            178 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            android.os.Process.getGidForName("") + 15).intern())) {
                        index = 24;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1773421109:
                if (apiDescription.equals(getCodePagef(29 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (char) (54489 - View.MeasureSpec.getMode(0)), (ViewConfiguration.getTouchSlop() >> 8) + 210)
                        .intern())) {
                    int step = oddCounter + 39;
                    evenCounter = step % 128;
                    int parity = step % 2;
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case 1874129984:
                {
                    int nameLength = 7 - TextUtils.indexOf("", '0', 0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    if (apiDescription.equals(getCodePagef(nameLength, (char) (52616 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            android.os.Process.getThreadPriority(0) + 20 >> 6).intern())) {
                        int step = evenCounter + 3;
                        oddCounter = step % 128;
                        int parity = step % 2;
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1958130193:
                {
                    int shift = 28 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int charOffset = (byte) KeyEvent.getModifierMetaStateMask() + 180;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (apiDescription.equals(getError(shift, true,
                            "",
                            charOffset, 43 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                        index = 12;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 2111488863:
                {
                    int nameLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 27;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // Here a match yields 1 and a mismatch yields zero (0); only the match passes
                    // the != 1 test and reaches index 4 and the counter step after it.
                    if ((apiDescription.equals(getCodePagef(nameLength, (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 3400),
                            7 - MotionEvent.axisFromString("")).intern()) ? 1 : zero) != 1) {
                        index = -1;
                        break;
                    }
                    int step = evenCounter + 33;
                    oddCounter = step % 128;
                    int parity = step % 2;
                    index = 4;
                    break;
                }
            default:
                index = -1;
                break;
        }
        // Maps each index to a GDT SDK class that this file imports directly. Any index without a
        // case, including -1 from an unmatched name, returns null, so callers must handle null.
        switch (index) {
            case 0:
                return GDTAdSdk.class;
            case 1:
            // Indexes 1 and 2 come from two different decoded names, so both spellings resolve to
            // ADActivity. The same pairing holds for the activity classes up to index 12.
            case 2:
                return ADActivity.class;
            case 3:
            case 4:
                return DialogActivity.class;
            case 5:
            case 6:
                return LandscapeADActivity.class;
            case 7:
            case 8:
                return PortraitADActivity.class;
            case 9:
            case 10:
                return RewardvideoLandscapeADActivity.class;
            case 11:
            case 12:
                return RewardvideoPortraitADActivity.class;
            case 13:
                return UnifiedInterstitialAD.class;
            case 14:
                return UnifiedInterstitialADListener.class;
            case 15:
                return RewardVideoAD.class;
            case 16:
                return RewardVideoADListener.class;
            case 17:
                return LoadAdParams.class;
            case 18:
                return UnifiedBannerView.class;
            case 19:
                return UnifiedBannerADListener.class;
            case 20:
                return ADEvent.class;
            case 21:
                return APPStatus.class;
            case 22:
                return RewardVideoAD.ADListenerAdapter.class;
            case 23:
                return ACTD.class;
            case 24:
                return LiteAbstractAD.class;
            case 25:
                return ADListener.class;
            // Reached for -1, the result of every unmatched or colliding name.
            default:
                return null;
        }
    }

    // Decodes a string from encodedChars by XOR with a position-dependent key.
    private static String getCodePagef(int length, char key, int offset) {
        // Builds the result under a lock because the loop counter is the shared static
        // DecodeState.index, not a local variable. Two unlocked calls would step each other's
        // position.
        String result;
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            // Resets the shared counter before each decode, so no position is carried over from an
            // earlier call.
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // For position i the character is encodedChars[i + offset] ^ (i * dround) ^ key,
                // computed in long arithmetic. The cast to int and then to char keeps only the low
                // 16 bits. At i = 0 the middle term is zero, so the result is encodedChars[offset]
                // ^ key.
                chars[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index
                        + offset] ^ DecodeState.index * dround ^ key);
                DecodeState.index++;
            }
            // A zero length gives an empty string without reading encodedChars.
            result = new String(chars);
        }
        return result;
    }

    // Decodes a string by offsetting its characters, rotating them and optionally reversing them.
    private static String getError(int shift, boolean reverse, String source, int charOffset, int length) {
        // A null source stays null rather than becoming an empty array, so any nonzero length then
        // fails on the first read; the loop indexes source by position, so source needs at least
        // length characters.
        char[] sourceChars = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        // Uses the separate CipherState lock, so getError and getCodePagef can run at the same
        // time, while two getError calls cannot share CipherState.index or CipherState.shift.
        synchronized (CipherState.lock) {
            char[] decoded = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                CipherState.current = sourceChars[CipherState.index];
                // Adds charOffset and then subtracts closeButtonPaddingTop, each time narrowing
                // back to char, so the arithmetic wraps modulo 65536. For example, source 'a' (97)
                // with charOffset 180 gives 277, and subtracting 81 leaves 196.
                decoded[CipherState.index] = (char) (CipherState.current + charOffset);
                decoded[CipherState.index] -= closeButtonPaddingTop;
                CipherState.index++;
            }
            // Rotates the decoded characters left by shift. Length 5 with shift 2 turns abcde into
            // cdeab. A shift of zero or less leaves the order unchanged, and a shift greater than
            // length makes arraycopy throw.
            if (shift > 0) {
                CipherState.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                // The first shift characters of the copy move to the end of the array.
                System.arraycopy(copy, 0, decoded, length - CipherState.shift, CipherState.shift);
                // The remaining length - shift characters move to the front; reading both from the
                // copy keeps the first move from overwriting the second's source.
                System.arraycopy(copy, CipherState.shift, decoded, 0, length - CipherState.shift);
            }
            // Reversal comes after rotation, so cdeab becomes baedc; applying the two steps in the
            // other order gives a different string.
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    reversed[CipherState.index] = decoded[length - CipherState.index - 1];
                    CipherState.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Builds a fresh name-to-Handler map on each call. Each key is a decoded, interned name, and
     * each handler reads args.get(0), except the first, which ignores its arguments. Because keys
     * go into a HashMap, two handlers with equal decoded names would leave only the later one.
     */
    @Override
    final Map<String, Handler> createHandlerMap() {
        Map<String, Handler> arrayMap = new HashMap<>();
        // This handler needs no arguments and returns the SDK-wide ad manager from
        // getGdtAdManager.
        arrayMap.put(getCodePagef(KeyEvent.normalizeMetaState(0) + 14, (char) (KeyEvent.getDeadChar(0, 0) + 7111),
                (byte) KeyEvent.getModifierMetaStateMask() + 302).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, Scope scope) {
                return GdtAdapter.getGdtAdManager();
            }
        });
        int appIdNameLength = 7 - TextUtils.indexOf("", '0');
        char appIdKey = (char) (26943 - View.resolveSize(0, 0));
        float pointLength = PointF.length(0.0F, 0.0F);
        // The handler casts its first argument to APPStatus, so an empty list throws
        // IndexOutOfBoundsException and an argument of another type throws ClassCastException
        // before getAppId runs.
        arrayMap.put(getCodePagef(appIdNameLength, appIdKey, 315 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, Scope scope) {
                return GdtAdapter.getAppId((APPStatus) args.get(0));
            }
        });
        int extraInfoShift = (KeyEvent.getMaxKeyCode() >> 16) + 1;
        float maxVolume = AudioTrack.getMaxVolume();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // This key comes from getError with reverse set, unlike its neighbours, which use
        // getCodePagef; the handler passes its argument as a LiteAbstractAD.
        arrayMap.put(getError(extraInfoShift, true, "",
                184 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 11).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, Scope scope) {
                return GdtAdapter.getExtraInfo((LiteAbstractAD) args.get(0));
            }
        });
        int rewardTypeNameLength = -16777201 - Color.rgb(0, 0, 0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        arrayMap.put(getCodePagef(rewardTypeNameLength, (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                323 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, Scope scope) {
                // Returns the boxed int from getRewardAdType; the handler's Object result carries
                // an Integer.
                return GdtAdapter.getRewardAdType((RewardVideoAD) args.get(0));
            }
        });
        arrayMap.put(getCodePagef(15 - View.combineMeasuredStates(0, 0), (char) (65041 - View.resolveSizeAndState(0, 0, 0)),
                View.resolveSizeAndState(0, 0, 0) + 338).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, Scope scope) {
                return GdtAdapter.getExts((RewardVideoAD) args.get(0));
            }
        });
        arrayMap.put(getCodePagef(18 - ExpandableListView.getPackedPositionType(0L), (char) (KeyEvent.getMaxKeyCode() >> 16),
                352 - TextUtils.indexOf("", '0', 0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, Scope scope) {
                return GdtAdapter.getExt((UnifiedInterstitialAD) args.get(0));
            }
        });
        // This counter step runs after all six handlers are in the map, so it cannot change which
        // entries are returned.
        int step = evenCounter + 23;
        oddCounter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            try {
                ((GdtAdapter) null).superHashCode();
                return arrayMap;
            } catch (Throwable e) {
                throw e;
            }
        }
        return arrayMap;
    }

    /**
     * Returns the manager from GDTAdSdk.getGDTAdManger; both branches make the same call, and the
     * counter steps around it only update the shared parity state.
     */
    private static IGDTAdManager getGdtAdManager() {
        int step = oddCounter + 107;
        evenCounter = step % 128;
        IGDTAdManager gdtAdManager;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            gdtAdManager = GDTAdSdk.getGDTAdManger();
            try {
                ((GdtAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            gdtAdManager = GDTAdSdk.getGDTAdManger();
        }
        int nextStep = oddCounter + 63;
        evenCounter = nextStep % 128;
        int parity = nextStep % 2;
        return gdtAdManager;
    }

    /**
     * Reads the application ID from the given APPStatus; a null argument throws
     * NullPointerException at the call.
     */
    private static String getAppId(APPStatus aPPStatus) {
        int step = oddCounter + 113;
        evenCounter = step % 128;
        // oddCounter plus 113 is even, so marker is 80 and the ID is returned.
        int marker = step % 2 != 0 ? 74 : 80;
        String appid = aPPStatus.getAPPID();
        if (marker != 80) {
            try {
                int quotient = 10 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return appid;
    }

    /**
     * Returns the extra-info map of the given ad as a raw Map, so the declared String-to-Object
     * types are not checked at this point.
     */
    private static Map<String, Object> getExtraInfo(LiteAbstractAD liteAbstractAD) {
        int step = evenCounter + 33;
        oddCounter = step % 128;
        int parity = step % 2;
        Map extraInfo = liteAbstractAD.getExtraInfo();
        int nextStep = oddCounter + 101;
        evenCounter = nextStep % 128;
        // evenCounter after the previous step is even, and adding 101 gives an odd value. That
        // would fail the check, but oddCounter was just set odd, so nextStep is even and the map
        // is returned here.
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            return extraInfo;
        }
        try {
            int quotient = 69 / 0;
            return extraInfo;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the reward ad type reported by the RewardVideoAD. Both counters are advanced in
     * turn, and with nextStep even the marker is 50 and the direct return is taken.
     */
    private static int getRewardAdType(RewardVideoAD rewardVideoAD) {
        int step = evenCounter + 57;
        oddCounter = step % 128;
        int parity = step % 2;
        int rewardAdType = rewardVideoAD.getRewardAdType();
        int nextStep = oddCounter + 21;
        evenCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 36 : 50) != 50) {
            try {
                int quotient = 88 / 0;
                return rewardAdType;
            } catch (Throwable e) {
                throw e;
            }
        }
        return rewardAdType;
    }

    /**
     * Returns the ext map of a reward video ad as a raw Map. The two counter steps keep the even
     * and odd parity of both counters and do not affect the result.
     */
    private static Map<String, String> getExts(RewardVideoAD rewardVideoAD) {
        int step = oddCounter + 67;
        evenCounter = step % 128;
        int parity = step % 2;
        Map exts = rewardVideoAD.getExts();
        int nextStep = evenCounter + 85;
        oddCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return exts;
    }

    /**
     * Returns the ext map of an interstitial ad. oddCounter plus 97 is even, so marker is 73 and
     * the value is returned directly.
     */
    private static Map getExt(UnifiedInterstitialAD unifiedInterstitialAD) {
        int step = oddCounter + 97;
        evenCounter = step % 128;
        int marker = step % 2 != 0 ? 75 : 73;
        Map ext = unifiedInterstitialAD.getExt();
        if (marker != 73) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return ext;
    }

    /**
     * Gives access to the hashCode inherited from AdAdapter, whatever this class might otherwise
     * resolve.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
