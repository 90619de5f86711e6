/*
 * Tracks ad events coming from Android WebViews and forwards them to the ViewEventTracker methods
 * this class inherits. attachWebView gets a WebViewManager for each WebView, stores it in a weak
 * map, registers a BridgeCallback listener on it and listens for layout changes. The first session
 * attached becomes the primary one, which getWebView and getClientProvider read. BridgeCallback
 * turns page loads and '?'-separated script messages into impression, touch, focus, scroll, drag
 * and error reports. init must run before attaching so that the tracking flags, URL prefixes and
 * reporter are set, and detachAll undoes every attach at once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewBridge<T> extends ViewEventTracker implements View.OnLayoutChangeListener {

    /**
     * Key parameters read only by decodeString, together with keyA, keyC, byteTable2 and
     * shortTable2.
     */
    private static int keyB = 78;
    // Stepped by odd amounts; their parity guards branches that are never taken.
    static int counterA;
    static int counterB = 1;
    private static byte[] byteTable2 = {};
    private static int keyA = -1919051603;
    private static int keyC = 1378037401;
    private static short[] shortTable2;
    /**
     * Read by BridgeCallback.onPageLoadedWithState: when false, no navigation events are sent at
     * all.
     */
    boolean mainFrame;
    /**
     * URL prefixes that filter navigation events; null or empty lets every URL through, and the
     * list is kept by reference, not copied.
     */
    List<String> allowedUrls;
    /**
     * Gates notifyView in trackIfReady; it stays false until init, so the reporter cannot be
     * reached before init creates it.
     */
    private boolean trackingEnabled;
    /**
     * Passed to WebViewManager.getInstance for each newly attached WebView.
     */
    private boolean interceptNavigation;
    /**
     * Primary session: the first one attached after construction or after detachAll, cleared again
     * by detachAll.
     */
    private WebViewManager session;
    /**
     * Returned as-is by buildEventId; null until setName is called.
     */
    private String name;
    private ViewReporter reporter;
    /**
     * Weak keys let a WebView be collected without detachAll; containsKey on this map is what
     * keeps attachWebView from attaching the same WebView twice.
     */
    private Map<WebView, WebViewManager> sessions = new WeakHashMap<>();
    /**
     * One listener per successful attach; detachAll removes all of them from every stored session
     * and then empties the list.
     */
    private List<WebViewCallback> listeners = new ArrayList<>();

    @Override
    public final void trackClick(JSONObject message, Object webView, Object extra) {
        counterB = (counterA + 105) % 128;
        stripAndSend(message, (WebView) webView, (T) extra);
        counterB = (counterA + 11) % 128;
    }

    @Override
    public final void trackImpression(JSONObject message, Object webView, Object extra) {
        counterA = (counterB + 91) % 128;
        boolean odd = counterA % 2 != 0;
        addFlagAndSend(message, (WebView) webView, (T) extra);
        if (odd) {
            int length = ((Object[]) null).length;
        }
        counterB = (counterA + 67) % 128;
    }

    @Override
    public final String buildEventId(Object data) {
        counterA = (counterB + 121) % 128;
        String name = this.name;
        if (counterA % 2 != 0) {
            int junk = 56 / 0;
        }
        return name;
    }

    /**
     * Each call replaces the reporter with a new one built from script and overwrites all flags;
     * sessions that are already attached keep the interceptNavigation value they were created
     * with.
     */
    final void init(String script, List<String> patterns, boolean trackingEnabled, boolean interceptNavigation, boolean mainFrame) {
        this.trackingEnabled = trackingEnabled;
        this.interceptNavigation = interceptNavigation;
        this.reporter = new ViewReporter(script);
        this.mainFrame = mainFrame;
        this.allowedUrls = patterns;
        counterA = (counterB + 19) % 128;
    }

    /**
     * A null list is ignored; each element goes through attachWebView, so null entries and
     * WebViews already attached are skipped there.
     */
    public final void attachAll(List<WebView> views) {
        counterB = (counterA + 37) % 128;
        if (views != null) {
            for (WebView webView : views) {
                attachWebView(webView);
            }
        }
        counterB = (counterA + 31) % 128;
        if (counterB % 2 == 0) {
            int junk = 26 / 0;
        }
    }

    /**
     * Undoes every attachWebView: the layout listener is removed from each tracked WebView, and
     * every listener is removed from every session, not only from the session it was added to.
     */
    public final void detachAll() {
        Iterator<WebView> it;
        counterA = (counterB + 45) % 128;
        if (counterA % 2 == 0) {
            it = this.sessions.keySet().iterator();
        } else {
            it = this.sessions.keySet().iterator();
            int junk = 33 / 0;
        }
        while (it.hasNext()) {
            WebView curr = it.next();
            curr.removeOnLayoutChangeListener(this);
            WebViewManager currSession = this.sessions.get(curr);
            for (WebViewCallback listener : this.listeners) {
                counterB = (counterA + 15) % 128;
                if ((counterB % 2 == 0 ? 'D' : 'S') != 'S') {
                    currSession.removeListener(listener);
                    ((WebViewBridge<?>) null).superHashCode();
                } else {
                    currSession.removeListener(listener);
                }
            }
        }
        // Clearing after the loop matters: the loop reads listeners and sessions, and clearing
        // session lets the next attachWebView make a new primary session.
        this.listeners.clear();
        this.session = null;
        this.sessions.clear();
    }

    /**
     * Reads through the primary session, so this returns null before any attach and after
     * detachAll.
     */
    public final WebView getWebView() {
        counterB = (counterA + 37) % 128;
        if (this.session != null) {
            counterB = (counterA + 95) % 128;
            return this.session.getWebView();
        }
        counterB = (counterA + 83) % 128;
        if (counterB % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return null;
    }

    /**
     * Null when there is no primary session; BridgeCallback passes this value straight to
     * trackTouch and trackScroll, so they can receive null.
     */
    final WebViewClientProvider getClientProvider() {
        counterA = (counterB + 113) % 128;
        if (counterA % 2 != 0) {
            int junk = 46 / 0;
        }
        if (this.session == null) {
            return null;
        }
        WebViewClientProvider client = this.session.getClient();
        counterA = (counterB + 81) % 128;
        return client;
    }

    /**
     * The '*' marker is set only for a non-null WebView, so null input and WebViews already in
     * sessions both leave all state unchanged.
     */
    public final void attachWebView(WebView webView) {
        char c = 48;
        if (webView != null) {
            c = '*';
        }
        if (c == '*' && !this.sessions.containsKey(webView)) {
            counterB = (counterA + 73) % 128;
            WebViewManager currSession = WebViewManager.getInstance(webView,
                    decodeString((short) (ImageFormat.getBitsPerPixel(0) + 8),
                            -1378037304 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            -79 - Color.argb(0, 0, 0, 0),
                            (byte) (TextUtils.indexOf("", "", 0, 0) + 31),
                            1919051603 - KeyEvent.getDeadChar(0, 0)).intern(), this.interceptNavigation);
            // Only the first session attached becomes primary; later attaches just add to the map.
            if (this.session == null) {
                counterB = (counterA + 89) % 128;
                boolean even = counterB % 2 == 0;
                this.session = currSession;
                if (even) {
                    int length = ((Object[]) null).length;
                }
            }
            // The session must be in the map before trackIfReady, which looks it up there; the
            // listener is registered before that check, and the layout listener last.
            this.sessions.put(webView, currSession);
            WebViewCallback listener = createListener();
            this.listeners.add(listener);
            currSession.addListener(listener);
            trackIfReady(webView);
            webView.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            if (!(v instanceof WebView)) {
                return;
            }
            counterA = (counterB + 15) % 128;
            WebView webView = (WebView) v;
            boolean known = this.sessions.containsKey(webView);
            if (counterA % 2 != 0) {
                int junk = 85 / 0;
            }
            if (!known) {
                return;
            }
            counterB = (counterA + 45) % 128;
            trackIfReady(webView);
            counterB = (counterA + 69) % 128;
        } catch (Throwable e) {
            String decodedString = decodeString((short) (Color.red(0) - 69),
                    View.combineMeasuredStates(0, 0) - 1378037314,
                    TextUtils.getOffsetBefore("", 0) - 79,
                    (byte) (-80 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                    1919051612 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            String decodedString2 = decodeString(
                    (short) (28 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1)),
                    (ViewConfiguration.getJumpTapTimeout() >> 16) - 1378037332,
                    TextUtils.indexOf("", '0', 0, 0) - 78,
                    (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 109),
                    (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 1919051628).intern();
            ErrorReporter.report(decodedString, decodedString2, e, false);
        }
    }

    /**
     * Each attach gets its own BridgeCallback, which holds a strong reference back to this bridge.
     */
    private WebViewCallback createListener() {
        WebViewCallback webViewCallback = new BridgeCallback<>(this);
        counterB = (counterA + 61) % 128;
        if (counterB % 2 == 0) {
            ((WebViewBridge<?>) null).superHashCode();
        }
        return webViewCallback;
    }

    /**
     * Precondition: webView must already be in sessions, or currSession is null and isReady()
     * throws; attachWebView and onLayoutChange both make sure of this before calling.
     */
    private void trackIfReady(WebView webView) {
        counterA = (counterB + 113) % 128;
        WebViewManager currSession = this.sessions.get(webView);
        if (counterA % 2 != 0) {
            int junk = 32 / 0;
        }
        // The view reaches the reporter only when tracking was enabled in init and its manager
        // says it is ready; otherwise nothing happens.
        if (this.trackingEnabled && currSession.isReady()) {
            counterB = (counterA + 121) % 128;
            boolean even = counterB % 2 == 0;
            notifyView(webView);
            if (even) {
                int length = ((Object[]) null).length;
            }
        }
        counterA = (counterB + 49) % 128;
        if (counterA % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void notifyView(WebView webView) {
        counterB = (counterA + 109) % 128;
        this.reporter.reportView(webView);
        counterB = (counterA + 39) % 128;
    }

    /**
     * Turns a script payload into JSON: if it starts with the expected marker, the first character
     * is dropped, the rest is URL-decoded, and non-empty text is parsed. It does not return null:
     * a payload without the marker, an empty decoded string, or any Exception (bad encoding,
     * invalid JSON, a null payload) gives a new empty JSONObject, with exceptions also logged.
     * This is why callers can call remove and optString on the result without null checks.
     */
    private static JSONObject parseJsonPayload(String payload) {
        counterA = (counterB + 31) % 128;
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (payload.startsWith(decodeString(
                    (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 119),
                    -1378037363 - ExpandableListView.getPackedPositionGroup(0L),
                    -79 - TextUtils.getOffsetAfter("", 0),
                    (byte) (-29 - (ViewConfiguration.getTapTimeout() >> 16)),
                    (ViewConfiguration.getEdgeSlop() >> 16) + 1919051651).intern())) {
                counterB = (counterA + 27) % 128;
                String encoded = payload.substring(1);
                long uptimeMillis = SystemClock.uptimeMillis();
                float maxVolume = AudioTrack.getMaxVolume();
                String decoded = URLDecoder.decode(encoded, decodeString(
                        (short) (120 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        -1378037316 - View.combineMeasuredStates(0, 0),
                        -79 - KeyEvent.normalizeMetaState(0),
                        (byte) (ImageFormat.getBitsPerPixel(0) - 31),
                        (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 1919051651).intern());
                if (!TextUtils.isEmpty(decoded)) {
                    return new JSONObject(decoded);
                }
            }
        } catch (Exception e) {
            float length = PointF.length(0.0f, 0.0f);
            String decodedString = decodeString((short) (AndroidCharacter.getMirror('0') - 117),
                    -1378037314 - View.resolveSizeAndState(0, 0, 0),
                    -79 - Color.blue(0),
                    (byte) (-80 - View.MeasureSpec.getSize(0)),
                    1919051612 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1)).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Logger.logError(decodedString, decodeString(
                    (short) (-77 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    Color.rgb(0, 0, 0) - 1361260116,
                    TextUtils.indexOf("", "", 0, 0) - 79,
                    (byte) (Color.rgb(0, 0, 0) + 16777255),
                    TextUtils.getOffsetAfter("", 0) + 1919051657).intern(), e);
        }
        // Example: a payload that lacks the marker skips the if block and ends here as {}.
        JSONObject empty = new JSONObject();
        counterB = (counterA + 89) % 128;
        return empty;
    }

    public final void setName(String name) {
        counterA = (counterB + 43) % 128;
        boolean odd = counterA % 2 != 0;
        this.name = name;
        if (odd) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Supplies the subclass-specific extra object that goes along with every event sent from
     * BridgeCallback.
     */
    abstract T buildExtra(WebView webView);

    /**
     * Writes a boolean under KEY_ATTACHED into data; a WebView with no window token gives false. A
     * null webView leaves data untouched, and a JSONException is ignored so the message is still
     * sent without the flag.
     */
    private static void putAttachedFlag(JSONObject data, WebView webView) {
        if (webView != null) {
            counterA = (counterB + 61) % 128;
            boolean odd = counterA % 2 != 0;
            boolean attached = false;
            try {
                String key = StringDecoder2.KEY_ATTACHED;
                IBinder windowToken = webView.getWindowToken();
                if (odd) {
                    ((WebViewBridge<?>) null).superHashCode();
                }
                if (windowToken != null) {
                    counterB = (counterA + 91) % 128;
                    attached = counterB % 2 != 0;
                }
                data.put(key, attached);
            } catch (JSONException e) {
                // ignored
            }
        }
    }

    /**
     * Mutates the caller's message by adding the attached flag, then hands it to the superclass
     * impression tracking.
     */
    public final void addFlagAndSend(JSONObject message, WebView webView, T extra) {
        counterB = (counterA + 47) % 128;
        if ((counterB % 2 == 0 ? 29 : 16) != 16) {
            putAttachedFlag(message, webView);
            super.trackImpression(message, webView, extra);
            int junk = 33 / 0;
        } else {
            putAttachedFlag(message, webView);
            super.trackImpression(message, webView, extra);
        }
    }

    /**
     * Removes the KEY_EXCLUDED entry from the caller's message in place before the superclass
     * click tracking sees it; a message without that key passes through unchanged.
     */
    private void stripAndSend(JSONObject message, WebView webView, T extra) {
        counterB = (counterA + 1) % 128;
        if (counterB % 2 != 0) {
            message.remove(StringDecoder2.KEY_EXCLUDED);
            super.trackClick(message, webView, extra);
        } else {
            message.remove(StringDecoder2.KEY_EXCLUDED);
            super.trackClick(message, webView, extra);
            int junk = 59 / 0;
        }
    }

    /**
     * Builds a string from the static tables: its length is prefLen + keyB, or, when that sum is
     * -1, a length read from the table at keyA + addedFactor. The first character is keyCode +
     * keyC. Each next character is the previous one plus ((table value + deltaBy) XOR isByte),
     * reading the table backwards from flagInt. For a length of 3 the output is c0, c0+d1,
     * c0+d1+d2. A length of 0 or less gives an empty string.
     */
    private static String decodeString(short deltaBy, int keyCode, int prefLen, byte isByte, int addedFactor) {
        String result;
        // The working values live in shared StaticFlags fields, so the lock keeps concurrent calls
        // from mixing each other's state.
        synchronized (StaticFlags.lock) {
            StringBuilder builder = new StringBuilder();
            int len = prefLen + keyB;
            boolean lengthFromTable = len == -1;
            if (lengthFromTable) {
                if (byteTable2 != null) {
                    len = (byte) (byteTable2[keyA + addedFactor] + keyB);
                } else {
                    len = (short) (shortTable2[keyA + addedFactor] + keyB);
                }
            }
            if (len > 0) {
                StaticFlags.flagInt = addedFactor + len - 2 + keyA + (lengthFromTable ? 1 : 0);
                StaticFlags.flagByte = isByte;
                StaticFlags.flagChar = (char) (keyCode + keyC);
                builder.append(StaticFlags.flagChar);
                StaticFlags.marker = StaticFlags.flagChar;
                StaticFlags.counter = 1;
                while (StaticFlags.counter < len) {
                    if (byteTable2 != null) {
                        byte value = byteTable2[StaticFlags.flagInt--];
                        StaticFlags.flagChar = (char) (StaticFlags.marker + ((byte) (value + deltaBy) ^ StaticFlags.flagByte));
                    } else {
                        short value = shortTable2[StaticFlags.flagInt--];
                        StaticFlags.flagChar = (char) (StaticFlags.marker + ((short) (value + deltaBy) ^ StaticFlags.flagByte));
                    }
                    builder.append(StaticFlags.flagChar);
                    StaticFlags.marker = StaticFlags.flagChar;
                    StaticFlags.counter++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Listener registered on each WebViewManager; it turns manager callbacks into tracking calls
     * on the owning bridge.
     */
    static final class BridgeCallback<T> implements WebViewCallback {
        /**
         * Key parameters read only by decryptWithKey and decryptWithTable; the two boolean flags
         * decide which input decryptWithTable uses.
         */
        private static long xorKey = -4903488243981198159L;
        private static int charOffset = 276;
        private static boolean useCharKeys = true;
        private static boolean useByteKeys = true;
        private static int counterC;
        private static int counterD = 1;
        private static char[] charTable = {};
        private WebViewBridge<T> bridge;

        BridgeCallback(WebViewBridge<T> bridge) {
            this.bridge = bridge;
        }

        @Override
        public final void onJavascriptResult(WebView webView, String scheme, String content) {
            String command = content.substring(0, content.indexOf(63));
            String payload = content.substring(content.indexOf(63) + 1);
            if (command.equals(decryptWithKey("", 4349 - KeyEvent.getDeadChar(0, 0)).intern())) {
                counterC = (counterD + 31) % 128;
                if (counterC % 2 != 0) {
                    // This command only re-runs the readiness check; it carries no payload.
                    bridge.trackIfReady(webView);
                    int junk = 0 / 0;
                } else {
                    bridge.trackIfReady(webView);
                }
                return;
            }
            float complexToFloat = TypedValue.complexToFloat(0);
            if (command.equals(decryptWithTable(null,
                    (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1) + 127, null, "").intern())) {
                // The impression path: parseJsonPayload returns {} on bad input, so a malformed
                // payload still sends an impression, with only the attached flag in it.
                JSONObject message = parseJsonPayload(payload);
                bridge.addFlagAndSend(message, webView, bridge.buildExtra(webView));
                return;
            }
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            if (command.equals(decryptWithKey("",
                    35280 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                counterC = (counterD + 121) % 128;
                JSONObject visibility = parseJsonPayload(payload);
                // The touch event also gets the primary session's client provider, which is null
                // when the bridge has no session.
                bridge.trackTouch(visibility, webView, bridge.getClientProvider(), bridge.buildExtra(webView));
                return;
            }
            if (command.equals(decryptWithTable(null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null,
                    "").intern())) {
                JSONObject focused = parseJsonPayload(payload);
                // The excluded key is removed before the focus event, the same way stripAndSend
                // does it for clicks.
                focused.remove(StringDecoder2.KEY_EXCLUDED);
                bridge.trackFocus(focused, webView, bridge.buildExtra(webView));
                return;
            }
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            if (command.equals(decryptWithTable(null,
                    128 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), null,
                    "").intern())) {
                JSONObject message = parseJsonPayload(payload);
                // optString returns "" for missing keys, so a partial error payload still reaches
                // reportMessage with empty fields.
                String first = message.optString(decryptWithKey("", 592 - TextUtils.indexOf("", '0')).intern());
                String second = message.optString(decryptWithTable(null, View.getDefaultSize(0, 0) + 127, null,
                        "").intern());
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                ErrorReporter.reportMessage(first, second,
                        message.optString(decryptWithKey("",
                                61121 - (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1)).intern()),
                        message.optString(decryptWithTable(null, 127 - View.resolveSizeAndState(0, 0, 0), null,
                                "").intern()));
            }
        }

        @Override
        public final void onPageLoadedWithState(WebView webView, String url, boolean finished) {
            if (bridge.mainFrame) {
                counterD = (counterC + 95) % 128;
                if (counterD % 2 == 0) {
                    ((BridgeCallback<?>) null).superHashCode();
                }
                if (bridge.allowedUrls != null && !bridge.allowedUrls.isEmpty()) {
                    for (String allowedUrl : bridge.allowedUrls) {
                        if (url.startsWith(allowedUrl)) {
                            sendNavigationEvent(webView, url, finished);
                            counterC = (counterD + 31) % 128;
                            if (counterC % 2 != 0) {
                                int junk = 52 / 0;
                            }
                            return;
                        }
                    }
                    return;
                }
                sendNavigationEvent(webView, url, finished);
                counterD = (counterC + 65) % 128;
            }
        }

        @Override
        public final void onRenderReady(WebView webView) {
            counterC = (counterD + 7) % 128;
            if (counterC % 2 != 0) {
                bridge.trackIfReady(webView);
                ((BridgeCallback<?>) null).superHashCode();
            } else {
                bridge.trackIfReady(webView);
            }
            counterD = (counterC + 105) % 128;
            if (counterD % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }

        /**
         * Sends a navigation event (URL, source, original URL, and finished only when true)
         * through trackScroll; if a JSONException happens partway, it is logged and the partly
         * filled event is still sent.
         */
        private void sendNavigationEvent(WebView webView, String url, boolean finished) {
            JSONObject navEvent = new JSONObject();
            try {
                navEvent.put(StringDecoder2.KEY_URL, url);
                navEvent.put(StringDecoder2.KEY_SOURCE,
                        decryptWithTable(null, TextUtils.getOffsetBefore("", 0) + 127, null, "").intern());
                navEvent.put(StringDecoder2.KEY_ORIGINAL_URL, webView.getOriginalUrl());
                if (finished) {
                    counterD = (counterC + 113) % 128;
                    navEvent.put(StringDecoder2.KEY_FINISHED, true);
                }
            } catch (JSONException e) {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Logger.log(decryptWithTable(null,
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 128, null, "").intern(),
                        decryptWithTable(null, (ViewConfiguration.getTouchSlop() >> 8) + 127, null, "").intern()
                                + e.getLocalizedMessage());
                bridge.trackScroll(navEvent, webView, bridge.getClientProvider(), bridge.buildExtra(webView));
                return;
            }
            counterC = (counterD + 49) % 128;
            bridge.trackScroll(navEvent, webView, bridge.getClientProvider(), bridge.buildExtra(webView));
        }

        @Override
        public final void onPageLoaded(WebView webView, String url) {
            try {
                JSONObject urlProperties = new JSONObject();
                urlProperties.put(StringDecoder2.KEY_LOADED_URL, url);
                urlProperties.put(StringDecoder2.KEY_STATUS, StringDecoder2.STATUS_LOADED);
                JSONObject params = new JSONObject();
                params.put(StringDecoder2.KEY_PAGE_LOAD, urlProperties);
                bridge.trackDrag(params, webView, this, bridge.buildExtra(webView));
            } catch (Exception e) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                ErrorReporter.report(decryptWithTable(null,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126, null,
                                "").intern(),
                        decryptWithKey("", 13309 - ExpandableListView.getPackedPositionType(0L)).intern(), e, false);
                return;
            }
            counterC = (counterD + 17) % 128;
            if (counterC % 2 != 0) {
                int junk = 4 / 0;
            }
        }

        /**
         * Character i of the output is input character i XOR (i * key) XOR xorKey, cut to 16 bits
         * by the char cast, so the output is as long as the input. Example: the first character (i
         * = 0) is XORed only with xorKey. The shared counters are changed under SharedState.lock.
         */
        private static String decryptWithKey(String text, int key) {
            char[] chars;
            char[] decrypted;
            if (text != null) {
                chars = text.toCharArray();
            } else {
                chars = null;
            }
            synchronized (SharedState.lock) {
                SharedState.index = key;
                decrypted = new char[chars.length];
                SharedState.length = 0;
                while (SharedState.length < chars.length) {
                    decrypted[SharedState.length] = (char) (int) ((chars[SharedState.length] ^ (SharedState.length * SharedState.index)) ^ xorKey);
                    SharedState.length++;
                }
            }
            return new String(decrypted);
        }

        /**
         * Reads the chosen input backwards, looks each value up in charTable (adding key for
         * bytes, subtracting it for chars and ints) and subtracts charOffset. Bytes are used when
         * useByteKeys is set, otherwise chars when useCharKeys is set, otherwise the int array.
         * Output index 0 comes from the last input element, and any Throwable is rethrown
         * unchanged through sneakyThrow.
         */
        private static String decryptWithTable(String encryptedStr, int key, int[] encryptedCharsAsInt, String encryptedCharsStr) {
            try {
                byte[] bytes;
                char[] chars;
                char[] table;
                int offset;
                char[] decrypted;
                if (encryptedCharsStr != null) {
                    bytes = encryptedCharsStr.getBytes("");
                } else {
                    bytes = null;
                }
                if (encryptedStr != null) {
                    chars = encryptedStr.toCharArray();
                } else {
                    chars = null;
                }
                synchronized (SharedLocks.lock) {
                    table = charTable;
                    offset = charOffset;
                    if (useByteKeys) {
                        SharedLocks.lockCountB = bytes.length;
                        decrypted = new char[SharedLocks.lockCountB];
                        SharedLocks.lockCountA = 0;
                        while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                            decrypted[SharedLocks.lockCountA] = (char) (table[bytes[(SharedLocks.lockCountB - 1) - SharedLocks.lockCountA] + key] - offset);
                            SharedLocks.lockCountA++;
                        }
                    } else if (useCharKeys) {
                        SharedLocks.lockCountB = chars.length;
                        decrypted = new char[SharedLocks.lockCountB];
                        SharedLocks.lockCountA = 0;
                        while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                            decrypted[SharedLocks.lockCountA] = (char) (table[chars[(SharedLocks.lockCountB - 1) - SharedLocks.lockCountA] - key] - offset);
                            SharedLocks.lockCountA++;
                        }
                    } else {
                        SharedLocks.lockCountB = encryptedCharsAsInt.length;
                        decrypted = new char[SharedLocks.lockCountB];
                        SharedLocks.lockCountA = 0;
                        while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                            decrypted[SharedLocks.lockCountA] = (char) (table[encryptedCharsAsInt[(SharedLocks.lockCountB - 1) - SharedLocks.lockCountA] - key] - offset);
                            SharedLocks.lockCountA++;
                        }
                    }
                }
                return new String(decrypted);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        /**
         * The cast to T is erased at runtime, so this throws any Throwable, checked or not,
         * without declaring it; the RuntimeException return type only lets callers write 'throw
         * sneakyThrow(e)'.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
