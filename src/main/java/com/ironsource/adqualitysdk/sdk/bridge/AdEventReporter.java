package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventReporter extends AdEventBase {
    private static long xorKey;
    private static int[] blockKeys;
    private static final List<String> exemptKeys;
    private static char pairWidth = '\u0003';
    private static char[] pairTable = {};
    private ISAdQualityAdListener listener;
    private long lastEventTime = System.currentTimeMillis();
    private long lastClosedTime = 0;
    private Map<String, Long> displayTimes = new HashMap<>();
    private Map<String, Integer> displayCounts = new HashMap<>();
    private Map<String, Long> lastCheckTimes = new HashMap<>();
    private Map<String, Integer> clickCounts = new HashMap<>();
    private Map<String, Boolean> clickedFlags = new HashMap<>();
    private String packageName;
    private Handler handler;

    static {
        initKeys();
        exemptKeys = Arrays.asList(new String[]{
                decryptTable(new int[]{}, 12 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(),
                decryptTable(new int[]{}, (ViewConfiguration.getFadingEdgeLength() >> 16) + 10).intern(),
                decryptString("", KeyEvent.getMaxKeyCode() >> 16).intern()});
    }

    public AdEventReporter(Context context, Handler handler, AdConfig adConfig) {
        super(adConfig, new DeviceInfoCollector(context, new AdItem()));
        this.packageName = context.getPackageName();
        this.handler = handler;
    }

    public final void setAdListener(ISAdQualityAdListener eventListener) {
        this.listener = eventListener;
    }

    public final void resetEventTime() {
        this.lastEventTime = System.currentTimeMillis();
    }

    public final void trackAdDisplay(JSONObject eventData) {
        String adId = getAdId(eventData);
        final boolean forceDisplay = eventData.optBoolean(EventKeys.FORCE_DISPLAY);
        eventData.remove(EventKeys.FORCE_DISPLAY);
        eventData.remove(EventKeys.DURATION);
        final int adType = eventData.optInt(EventKeys.AD_TYPE);

        if (ISAdQualityAdType.fromInt(adType) == ISAdQualityAdType.EXTERNAL) {
            adId += decryptString("", ViewConfiguration.getLongPressTimeout() >> 16).intern();
            try {
                eventData.put(EventKeys.AD_ID, adId);
            } catch (JSONException ignored) {
            }
        }
        final Number timestamp = UrlHelper.elapsedRealtime();
        if (forceDisplay || !displayTimes.containsKey(adId)
                || !isTrackableType(ISAdQualityAdType.fromInt(adType)) && isPastDebounce(adId, timestamp.longValue())) {
            displayCounts.put(adId, 0);
            lastCheckTimes.put(adId, 0L);
            if (isTrackableType(ISAdQualityAdType.fromInt(adType))) {
                lastEventTime = getTimestamp(eventData);
                clickCounts.put(adId, 0);
                clickedFlags.put(adId, false);
            }
            final boolean skipReport = eventData.has(EventKeys.NO_DISPLAY_REPORT);
            if (!skipReport) {
                if (listener != null) {
                    listener.adDisplayed(eventData.optString(EventKeys.AD_NETWORK),
                            ISAdQualityAdType.fromInt(adType));
                }
                fillAdUrl(eventData);
                postEvent(decryptTable(new int[]{}, 12 - KeyEvent.normalizeMetaState(0)).intern(), eventData);
            }
        }

        ((Map) displayTimes).put(adId, timestamp);
    }

    public final void onAdStarted(JSONObject eventData) {
        this.postEvent(decryptString("", MotionEvent.axisFromString("") + 1).intern(), eventData);
    }

    public final void onAdCompleted(JSONObject eventData) {
        this.fillDuration(eventData);
        this.fillAdUrl(eventData);
        this.postEvent(decryptString("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
                .intern(), eventData);
    }

    public final void sendAdEvent(final JSONObject eventData) {
        this.fillDuration(eventData);
        this.fillAdUrl(eventData);
        addTimestamp(eventData);
        Handler handler = new Handler();
        final AdEventReporter reporter = this;
        handler.postDelayed(new AbstractCallback() {

            @Override
            public void run() {
                reporter.postEvent(
                        decryptChars((byte) (TextUtils.indexOf("", '0') + 42)
                                , 9 - View.resolveSizeAndState(0, 0, 0), "").intern()
                        , eventData);
            }
        }, 5L);
    }

    public final void reportWithDetails(JSONObject eventData, String eventName, String status) {
        final String description = eventData.optString(EventKeys.DESCRIPTION, null);
        sendReport(eventData, eventName, status, description);
    }

    public final void onAdClicked(JSONObject eventData) {
        this.postEvent(decryptString("", Color.green(0)).intern(), eventData);
    }

    public final void onAdImpression(JSONObject eventData) {
        this.fillDuration(eventData);
        this.postEvent(decryptString("", ExpandableListView.getPackedPositionType(0L)).intern(), eventData);
    }

    public final void onAdLeftApp(JSONObject eventData) {
        this.fillPackageName(eventData);
        try {
            if (isTrackableType(ISAdQualityAdType.fromInt(eventData.getInt(EventKeys.AD_TYPE))) &&
                    !eventData.has(EventKeys.DURATION)) {
                eventData.put(EventKeys.DURATION, this.getTimestamp(eventData) - lastEventTime);
            }
        } catch (JSONException e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Logger.error(decryptTable(new int[]{}, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 12).intern(),
                    decryptString("", KeyEvent.keyCodeFromString("")).intern());
        }
        this.postEvent(decryptString("", ViewConfiguration.getTouchSlop() >> 8).intern(), eventData);
    }

    public final void onAdRequested(JSONObject eventData) {
        final JSONObject copy = JsonUtils.copyJson(eventData);
        String adId = getAdId(eventData);
        boolean isDuplicate = eventData.optBoolean(EventKeys.DUPLICATE);
        if (!isDuplicate) {
            Long lastCheck = lastCheckTimes.get(adId);
            long timestamp = getServerTime();
            if (!eventData.optBoolean(EventKeys.IGNORE_SAME_SESSION) && lastCheck != null &&
                    timestamp == lastCheck) {
                isDuplicate = true;
            }
            lastCheckTimes.put(adId, timestamp);
        }
        if (!isDuplicate) {
            Integer count = this.displayCounts.get(adId);
            count = count == null ? 0 : count;
            this.displayCounts.put(adId, count + 1);
        }
        this.fillAdUrl(eventData);
        this.fillPackageName(eventData);
        boolean tracked = false;
        try {
            tracked = isTrackableType(ISAdQualityAdType.fromInt(
                    eventData.getInt(EventKeys.AD_TYPE)));
            if (!eventData.has(EventKeys.DURATION) && tracked) {
                eventData.put(EventKeys.DURATION, this.getTimestamp(eventData) - this.lastEventTime);
            }
            if (!isDuplicate && this.displayCounts.get(adId) > 1) {
                eventData.put(decryptTable(new int[]{}, 8 - Color.green(0)).intern(),
                        this.displayCounts.get(adId));
            }
        } catch (JSONException e) {
            Logger.error(decryptTable(new int[]{}, (ViewConfiguration.getEdgeSlop() >> 16) + 13).intern(),
                    decryptString("", ViewConfiguration.getJumpTapTimeout() >> 16).intern());
        }
        if (eventData.optBoolean(EventKeys.AUTO_DISPLAY)) {
            if (tracked && !displayTimes.containsKey(adId)) {
                trackAdDisplay(copy);
            }
        }
        if (!isDuplicate) {
            this.postEvent(decryptTable(new int[]{}, 10 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), eventData);
        } else if (eventData.has(EventKeys.CLICK_URL)) {
            this.postEvent(decryptString("", ViewConfiguration.getPressedStateDuration() >> 16).intern(), eventData);
        }
    }

    public final void onAdHidden(JSONObject eventData) {
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        eventData.remove(decryptString("",
                packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1).intern());
        this.postEvent(decryptTable(new int[]{}, 13 - Color.green(0)).intern(), eventData);
    }

    public final void onAdPaused(JSONObject eventData) {
        try {
            if (isTrackableType(ISAdQualityAdType.fromInt(eventData.getInt(EventKeys.AD_TYPE))) && !eventData.has(EventKeys.DURATION)) {
                eventData.put(EventKeys.DURATION, this.getTimestamp(eventData) - lastEventTime);
            }
        } catch (JSONException e) {
            Logger.error(decryptTable(new int[]{}, 12 - android.os.Process.getGidForName("")).intern(),
                    decryptTable(new int[]{}, 51 - ExpandableListView.getPackedPositionGroup(0L)).intern());
        }
        this.postEvent(decryptString("", Gravity.getAbsoluteGravity(0, 0)).intern(), eventData);
    }

    public final void onAdResumed(JSONObject eventData) {
        boolean tracked;
        try {
            tracked = isTrackableType(ISAdQualityAdType.fromInt(eventData.getInt(EventKeys.AD_TYPE)));
            if (!eventData.has(EventKeys.DURATION) && tracked) {
                eventData.put(EventKeys.DURATION, this.getTimestamp(eventData) - lastEventTime);
            }
        } catch (JSONException e) {
            String tag = decryptTable(new int[]{}, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 13).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Logger.error(tag,
                    decryptTable(new int[]{}, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 49).intern());
        }
        this.postEvent(decryptTable(new int[]{}, Drawable.resolveOpacity(0, 0) + 11).intern(), eventData);
    }

    public final void onAdDismissed(JSONObject eventData) {
        boolean tracked = false;
        try {
            final int adType = eventData.getInt(EventKeys.AD_TYPE);
            tracked = isTrackableType(ISAdQualityAdType.fromInt(adType));
            if (!eventData.has(EventKeys.DURATION) && tracked) {
                eventData.put(EventKeys.DURATION, this.getTimestamp(eventData) - lastEventTime);
            }
        } catch (JSONException e) {
            Logger.error(decryptTable(new int[]{}, 13 - TextUtils.indexOf("", "")).intern(),
                    decryptTable(new int[]{}, 47 - ExpandableListView.getPackedPositionChild(0L)).intern());
        }
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        this.postEvent(decryptString("",
                complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern(), eventData);
    }

    private void fillPackageName(JSONObject eventData) {
        if (!eventData.has(EventKeys.CLICK_URL)) {
            return;
        }
        if (eventData.has(EventKeys.TARGET_PACKAGE)) {
            return;
        }
        try {
            String targetPackage = UrlHelper.findDecodedValue(eventData.optString(EventKeys.CLICK_URL),
                    SdkConfig.getInstance().getPackagePattern());
            if (!packageName.equals(targetPackage)) {
                eventData.put(EventKeys.TARGET_PACKAGE, targetPackage);
            }
        } catch (JSONException e) {
            Logger.error(decryptTable(new int[]{}, 13 - View.MeasureSpec.getMode(0)).intern(),
                    decryptTable(new int[]{}, TextUtils.lastIndexOf("", '0') + 36).intern()
                            + e.getLocalizedMessage());
        }
    }

    private void fillAdUrl(JSONObject eventData) {
        if (eventData.has(EventKeys.TARGET_ID)) {
            return;
        }
        try {
            String url = eventData.optString(EventKeys.PRIMARY_URL);
            if (TextUtils.isEmpty(url)) {
                url = eventData.optString(EventKeys.SECONDARY_URL);
            }
            String targetPackage = UrlHelper.findDecodedValue(url, SdkConfig.getInstance().getPackagePattern());
            if (TextUtils.isEmpty(targetPackage) || packageName.equals(targetPackage)) {
                String matchedId = UrlHelper.findDecodedValue(url, SdkConfig.getInstance().getIdPattern());
                if (!TextUtils.isEmpty(matchedId)) {
                    eventData.put(EventKeys.TARGET_ID, matchedId);
                    eventData.put(EventKeys.TARGET_ID_SOURCE, TargetIdSource.PATTERN.getValue());
                    return;
                }
                String extractedId = UrlHelper.getHost(url);
                if (!TextUtils.isEmpty(extractedId)) {
                    eventData.put(EventKeys.TARGET_ID, extractedId);
                    eventData.put(EventKeys.TARGET_ID_SOURCE, TargetIdSource.FALLBACK.getValue());
                }
                return;
            }
            eventData.put(EventKeys.TARGET_ID, targetPackage);
            eventData.put(EventKeys.TARGET_ID_SOURCE, TargetIdSource.PACKAGE.getValue());
        } catch (JSONException e) {
            Logger.warn(decryptTable(new int[]{}, 13 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(),
                    decryptString("", Color.red(0)).intern(), e);
        }
    }

    public final void onAdClosed(JSONObject eventData) {
        final String adId = getAdId(eventData);
        if (eventData.optBoolean(EventKeys.AUTO_DISPLAY) && !displayTimes.containsKey(adId)) {
            if (this.getTimestamp(eventData) - lastClosedTime > 2000L) {
                trackAdDisplay(JsonUtils.copyJson(eventData));
            }
        }
        this.fillDuration(eventData);
        this.fillAdUrl(eventData);
        if (listener != null) {
            listener.adClosed(eventData.optString(EventKeys.AD_NETWORK), ISAdQualityAdType.fromInt(eventData.optInt(EventKeys.AD_TYPE)));
        }
        this.postEvent(decryptString("", android.os.Process.myTid() >> 22).intern(), eventData);
        displayTimes.remove(adId);
        lastClosedTime = getTimestamp(eventData);
    }

    public final void onAdFocused(JSONObject eventData) {
        final String adId = getAdId(eventData);
        clickedFlags.put(adId, true);
        clickCounts.put(adId, getCount(clickCounts, adId) + 1);
        if (getCount(clickCounts, adId) > 1) {
            this.putClickCount(eventData);
        }
        this.fillDuration(eventData);
        this.postEvent(decryptString("", TextUtils.indexOf("", ""))
                .intern(), eventData);
    }

    public final void onAdReloaded(JSONObject eventData) {
        final String adId = getAdId(eventData);
        if (getCount(clickCounts, adId) > 1) {
            this.putClickCount(eventData);
        }
        this.fillDuration(eventData);
        this.postEvent(decryptTable(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 13).intern(), eventData);
    }

    public final void onAdRefreshed(JSONObject eventData) {
        final String adId = getAdId(eventData);
        if (clickedFlags.get(adId) == null) {
            clickCounts.put(adId, getCount(clickCounts, adId) + 1);
        } else {
            if (!clickedFlags.get(adId)) {
                clickCounts.put(adId, getCount(clickCounts, adId) + 1);
            }
        }
        if (getCount(clickCounts, adId) > 1) {
            this.putClickCount(eventData);
        }
        this.fillDuration(eventData);
        this.fillAdUrl(eventData);
        this.postEvent(decryptTable(new int[]{}, 15 - TextUtils.indexOf("", "")).intern(), eventData);
    }

    public final void onAdTouched(JSONObject eventData) {
        this.fillDuration(eventData);
        this.postEvent(decryptString("", ViewConfiguration.getTouchSlop() >> 8).intern(), eventData);
    }

    public final void onAdScrolled(JSONObject eventData) {
        this.postEvent(decryptString("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern(), eventData);
    }

    public final void onAdZoomed(JSONObject eventData) {
        this.postEvent(decryptTable(new int[]{}, 9 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), eventData);
    }

    public final void onAdUnmuted(JSONObject eventData) {
        this.postEvent(decryptString("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern(), eventData);
    }

    public final void onAdSkipped(JSONObject eventData) {
        this.fillPackageName(eventData);
        this.postEvent(decryptString("", -1 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), eventData);
    }

    public final void onAdPlayed(JSONObject eventData) {
        this.postEvent(decryptTable(new int[]{}, (ViewConfiguration.getFadingEdgeLength() >> 16) + 10).intern(), eventData);
    }

    public final void onAdStalled(JSONObject eventData) {
        this.postEvent(decryptTable(new int[]{}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11).intern(), eventData);
    }

    public final void onAdBuffering(JSONObject eventData) {
        this.postEvent(decryptTable(new int[]{}, 10 - android.os.Process.getGidForName("")).intern(), eventData);
    }

    public final void onAdReady(JSONObject eventData) {
        String eventKey = decryptTable(new int[]{}, 11 - (ViewConfiguration.getLongPressTimeout()
                >>
                16));
        this.postEvent(eventKey.intern(), eventData);
    }

    public final void onAdProgress(JSONObject eventData) {
        this.postEvent(decryptString("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern(), eventData);
    }

    public final void onAdVolumeChanged(JSONObject eventData) {
        this.postEvent(decryptString("", View.MeasureSpec.getMode(0)).intern(), eventData);
    }

    public final void onAdRewarded(JSONObject eventData) {
        this.postEvent(decryptString("", Color.red(0)).intern(), eventData);
    }

    public final void onAdCompletedView(JSONObject eventData) {
        this.postEvent(decryptTable(new int[]{}, 13 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), eventData);
    }

    public final void onAdExitRequested(JSONObject eventData) {
        this.postEvent(decryptString("", KeyEvent.normalizeMetaState(0)).intern(), eventData);
    }

    private static void addTimestamp(JSONObject jsonObject) {
        try {
            if (jsonObject.has(EventKeys.TIMESTAMP)) {
                String eventKey = EventKeys.TIMESTAMP;
                long currentTime = jsonObject.optLong(EventKeys.TIMESTAMP);
                jsonObject.put(eventKey, currentTime + 5L);
            }
        } catch (JSONException exception) {
            Logger.warn(decryptTable(new int[]{}, AndroidCharacter.getMirror('0') - 35).intern(),
                    decryptTable(new int[]{}, 23 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), exception);
        }
    }

    private void putClickCount(JSONObject eventData) {
        final String adId = getAdId(eventData);
        try {
            eventData.put(decryptTable(new int[]{}, 7 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(),
                    getCount(clickCounts, adId));
        } catch (JSONException exception) {
            Logger.error(decryptTable(new int[]{}, (ViewConfiguration.getFadingEdgeLength() >> 16) + 13).intern(),
                    decryptString("", ViewConfiguration.getScrollBarFadeDuration() >> 16).intern()
                            + exception.getLocalizedMessage());
        }
    }

    private static String getAdId(JSONObject eventData) {
        return eventData.optString(EventKeys.AD_ID, "");
    }

    private static boolean extractAndRemoveFlag(JSONObject eventData) {
        final boolean autoDisplay = eventData.optBoolean(EventKeys.AUTO_DISPLAY, false);
        eventData.remove(EventKeys.AUTO_DISPLAY);
        return autoDisplay;
    }

    private static boolean isTrackableType(ISAdQualityAdType adQualityAdType) {
        return adQualityAdType != ISAdQualityAdType.BANNER &&
                adQualityAdType != ISAdQualityAdType.NATIVE &&
                adQualityAdType != ISAdQualityAdType.NATIVE_HTML &&
                (adQualityAdType != ISAdQualityAdType.EXTERNAL);
    }

    private void fillDuration(JSONObject eventData) {
        boolean tracked = false;
        try {
            if (!eventData.has(EventKeys.DURATION)) {
                tracked = isTrackableType(ISAdQualityAdType.fromInt(eventData.getInt(EventKeys.AD_TYPE)));
                if (tracked) {
                    eventData.put(EventKeys.DURATION,
                            this.getTimestamp(eventData) - this.lastEventTime);
                }
            }
        } catch (JSONException e) {
            Logger.error(decryptTable(new int[]{}, 13 - TextUtils.getCapsMode("", 0, 0)).intern(),
                    decryptTable(new int[]{}, 13 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern() +
                            EventKeys.DURATION + decryptTable(new int[]{}, 58 -
                            AndroidCharacter.getMirror('0')).intern()
                            + e.getLocalizedMessage());
        }
    }

    private static int getCount(Map<String, Integer> clickCounts, String adId) {
        Integer clickCount = clickCounts.get(adId);
        return (clickCount == null) ?
                0
                :
                (clickCount);
    }

    private static long getServerTime() {
        return OverlayHost.getInstance().getState().getTime();
    }

    public final void postEvent(final String eventName, final JSONObject eventData) {
        final String adId = getAdId(eventData);
        if (adId.equals("")) {
            eventData.remove(EventKeys.AD_ID);
        }
        extractAndRemoveFlag(eventData);
        if (isExemptKey(eventName)) {
            logAdEvent(eventName, eventData);
        }

        handler.post(new AbstractCallback() {
            @Override
            public void run() {
                dispatch(eventName, eventData);
            }
        });
    }

    private static boolean isExemptKey(String str) {
        return SdkConfig.getInstance().isEnabled() && exemptKeys.contains(str);
    }

    private static void logAdEvent(String eventName, JSONObject eventData) {
        final String displayName = eventData.optString(EventKeys.AD_NETWORK);
        final ISAdQualityAdType adType = ISAdQualityAdType.fromInt(eventData.optInt(EventKeys.AD_TYPE, -1));
        if (!shouldLog(eventData)) {
            return;
        }

        String logFormat = decryptTable(new int[]{}, 7 - TextUtils.indexOf("", '0')).intern();
        String s = String.format(logFormat, displayName, adType.name().toLowerCase(), eventName);
        Logger.debug(decryptTable(new int[]{}, (ViewConfiguration.getEdgeSlop() >> 16) + 12).intern(),
                s.replace(decryptTable(new int[]{},
                        1 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(),
                        decryptTable(new int[]{},
                        -(byte) KeyEvent.getModifierMetaStateMask()).intern()));
    }

    private static boolean shouldLog(final JSONObject obj) {
        String value = obj.optString(decryptTable(new int[]{}, ImageFormat.getBitsPerPixel(0) + 4).intern());

        // Logging is skipped only when the value is present and matches the excluded one.
        return !(!TextUtils.isEmpty(value) && value.equalsIgnoreCase(decryptString("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern()));
    }

    private static long getTimestamp(JSONObject eventData) {
        return eventData.optLong(EventKeys.TIMESTAMP, System.currentTimeMillis());
    }

    private boolean isPastDebounce(final String adId, long timestamp) {
        return timestamp - displayTimes.get(adId).longValue() > 250L;
    }

    // Decodes a string by XOR-ing its characters with the first four characters and the key.
    private static String decryptString(String s, int length) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (CharShuffler.LOCK) {
            char[] decoded = CharShuffler.shuffle(xorKey, chars, length);
            CharShuffler.count = 4;
            while (CharShuffler.count < decoded.length) {
                CharShuffler.index = CharShuffler.count - 4;
                decoded[CharShuffler.count] = (char) (int) (decoded[CharShuffler.count]
                        ^ decoded[CharShuffler.count % 4] ^ CharShuffler.index * xorKey);
                CharShuffler.count++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    // Decodes pairs of ints with a 16-round Feistel cipher keyed by blockKeys.
    private static String decryptTable(int[] data, int length) {
        String result;
        synchronized (IntArrayUtils.lock) {
            char[] block = new char[4];
            char[] decoded = new char[data.length << 1];
            int[] keys = (int[]) blockKeys.clone();
            IntArrayUtils.stateA = 0;
            while (IntArrayUtils.stateA < data.length) {
                block[0] = (char) (data[IntArrayUtils.stateA] >> 16);
                block[1] = (char) data[IntArrayUtils.stateA];
                block[2] = (char) (data[IntArrayUtils.stateA + 1] >> 16);
                block[3] = (char) data[IntArrayUtils.stateA + 1];
                IntArrayUtils.stateB = (block[0] << 16) + block[1];
                IntArrayUtils.stateC = (block[2] << 16) + block[3];
                IntArrayUtils.reverse(keys);
                for (int round = 0; round < 16; round++) {
                    IntArrayUtils.stateC = IntArrayUtils.mixWord(IntArrayUtils.stateB ^= keys[round]) ^ IntArrayUtils.stateC;
                    int swap = IntArrayUtils.stateB;
                    IntArrayUtils.stateB = IntArrayUtils.stateC;
                    IntArrayUtils.stateC = swap;
                }
                int swap = IntArrayUtils.stateB;
                IntArrayUtils.stateB = IntArrayUtils.stateC;
                IntArrayUtils.stateC = swap;
                IntArrayUtils.stateC = swap ^ keys[16];
                IntArrayUtils.stateB ^= keys[17];
                block[0] = (char) (IntArrayUtils.stateB >>> 16);
                block[1] = (char) IntArrayUtils.stateB;
                block[2] = (char) (IntArrayUtils.stateC >>> 16);
                block[3] = (char) IntArrayUtils.stateC;
                IntArrayUtils.reverse(keys);
                decoded[IntArrayUtils.stateA << 1] = block[0];
                decoded[(IntArrayUtils.stateA << 1) + 1] = block[1];
                decoded[(IntArrayUtils.stateA << 1) + 2] = block[2];
                decoded[(IntArrayUtils.stateA << 1) + 3] = block[3];
                IntArrayUtils.stateA += 2;
            }
            result = new String(decoded, 0, length);
        }
        return result;
    }

    // Decodes character pairs by substitution over a square table of width pairWidth.
    private static String decryptChars(byte shift, int length, String s) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] table = pairTable;
            char width = pairWidth;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                DecodeState.indexD = 0;
                while (DecodeState.indexD < length) {
                    DecodeState.charBuf = chars[DecodeState.indexD];
                    DecodeState.charTemp = chars[DecodeState.indexD + 1];
                    if (DecodeState.charBuf == DecodeState.charTemp) {
                        decoded[DecodeState.indexD] = (char) (DecodeState.charBuf - shift);
                        decoded[DecodeState.indexD + 1] = (char) (DecodeState.charTemp - shift);
                    } else {
                        DecodeState.indexC = DecodeState.charBuf / width;
                        DecodeState.indexB = DecodeState.charBuf % width;
                        DecodeState.tempA = DecodeState.charTemp / width;
                        DecodeState.indexA = DecodeState.charTemp % width;
                        if (DecodeState.indexB == DecodeState.indexA) {
                            DecodeState.indexC = (DecodeState.indexC + width - 1) % width;
                            DecodeState.tempA = (DecodeState.tempA + width - 1) % width;
                            int firstIndex = DecodeState.indexC * width + DecodeState.indexB;
                            int secondIndex = DecodeState.tempA * width + DecodeState.indexA;
                            decoded[DecodeState.indexD] = table[firstIndex];
                            decoded[DecodeState.indexD + 1] = table[secondIndex];
                        } else if (DecodeState.indexC == DecodeState.tempA) {
                            DecodeState.indexB = (DecodeState.indexB + width - 1) % width;
                            DecodeState.indexA = (DecodeState.indexA + width - 1) % width;
                            int firstIndex = DecodeState.indexC * width + DecodeState.indexB;
                            int secondIndex = DecodeState.tempA * width + DecodeState.indexA;
                            decoded[DecodeState.indexD] = table[firstIndex];
                            decoded[DecodeState.indexD + 1] = table[secondIndex];
                        } else {
                            int firstIndex = DecodeState.indexC * width + DecodeState.indexA;
                            int secondIndex = DecodeState.tempA * width + DecodeState.indexB;
                            decoded[DecodeState.indexD] = table[firstIndex];
                            decoded[DecodeState.indexD + 1] = table[secondIndex];
                        }
                    }
                    DecodeState.indexD += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    static void initKeys() {
        xorKey = -9055490093684400036L;
        blockKeys = new int[]{};
    }

}
