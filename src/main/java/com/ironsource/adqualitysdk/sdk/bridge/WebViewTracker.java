/*
 * Finds views in the current activity that match a configuration read from JSON, and attaches
 * observers to the WebViews inside them. Each observer's events are forwarded to the tracking
 * methods inherited from ViewEventTracker. A single layout-change listener is put on every view
 * that the shared VisibleViewTracker reports, and each layout pass calls scanActivity. That scan
 * collects candidate views on a background thread and hands a copy to trackViews, on the main
 * thread when flagK is set. Weak-keyed maps hold per-view state, so tracked views can still be
 * garbage collected. Nested TrackerConfig parses the options, and static helpers build the keys
 * and messages from stored character data.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Tracks the web views selected per configuration and forwards the
 * events of their observers.
 */
public final class WebViewTracker extends ViewEventTracker {

    /**
     * Maps each WebView to the observer created for it in trackView; the weak keys let an entry
     * disappear once its WebView is collected.
     */
    private Map<WebView, WebViewBridge> trackers = new WeakHashMap<>();
    /**
     * Marks views already handled by this tracker; the value is always this instance, and a
     * non-null lookup is how trackView skips views on later scans.
     */
    private Map<View, WebViewTracker> trackedViews = new WeakHashMap<>();
    private ViewFilter viewFilter;
    /**
     * Views that currently carry layoutListener, kept so that detach can take the listener off
     * each of them.
     */
    private Map<View, View.OnLayoutChangeListener> listeners = new WeakHashMap<>();
    private View.OnLayoutChangeListener layoutListener;
    private ViewVisibilityListener attachListener;
    /**
     * Empty default that init replaces before any scan can run.
     */
    TrackerConfig config = new TrackerConfig();
    Class hostClass;
    /**
     * Scratch list refilled by each background scan; it is copied before being handed on, so the
     * next scan clearing it does not change a list still being tracked.
     */
    List<View> pendingViews = new ArrayList<>();

    /**
     * init must run before registerHooks, because the first layout event calls scanActivity, and
     * that reads config and viewFilter.
     */
    WebViewTracker(JSONObject targetConfig, ViewFilter filter) {

        init(targetConfig, filter);

        // Register the layout hooks
        registerHooks();
    }

    final void init(JSONObject targetConfig, ViewFilter filter) {
        config = new TrackerConfig(targetConfig);
        viewFilter = filter;
    }

    private void registerHooks() {
        // One listener instance is shared by all views, so the same reference can be removed later
        // from each view it was added to.
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4,
                                       int i5, int i6, int i7) {
                // Any throwable from a scan is caught and reported here, with false as the last
                // argument, so it never escapes into the layout pass that triggered it.
                try {
                    scanActivity(view);
                } catch (Throwable e) {
                    ErrorReporter.report(decodeXor((char) ExpandableListView.getPackedPositionType(0L), -1 - TextUtils.indexOf("", '0'), 14 - TextUtils.indexOf("", "")).intern(),
                            decodeXor((char) (7875 - TextUtils.lastIndexOf("", '0', 0)), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 14, ImageFormat.getBitsPerPixel(0) + 24).intern(),
                            e, false);
                }
            }
        };
        attachListener = new ViewVisibilityListener() {
            @Override
            public void onViewAdded(View view) {
                view.addOnLayoutChangeListener(layoutListener);
                // Recording the view lets detach undo the registration even for views that are
                // never reported as removed.
                listeners.put(view, layoutListener);
            }

            @Override
            public void onViewRemoved(View view) {
                view.removeOnLayoutChangeListener(layoutListener);
                listeners.remove(view);
            }
        };
        // From here on, add and remove events arrive from the shared VisibleViewTracker; detach
        // must remove this listener again.
        VisibleViewTracker.getInstance().addListener(attachListener);
    }

    /**
     * Detaches the tracker form all the views.
     */
    final void detach() {

        // Do a last scan, then unregister the hooks
        scanActivity(null);

        // Unregistering first stops new views from receiving the listener while the existing ones
        // are being cleaned up.
        VisibleViewTracker.getInstance().removeListener(attachListener);
        // The keys are copied before the weak map is cleared, because the loop below still needs
        // them.
        Set<View> views = new HashSet<>(listeners.keySet());
        listeners.clear();
        for (View view : views) {
            view.removeOnLayoutChangeListener(layoutListener);
        }
    }

    /**
     * Every time the activity is scanned this method is called
     * to match the views to track.
     *
     * @param source (Optional) The source view
     */
    public final void scanActivity(final View source) {

        // Any throwable in the setup below, including a failed class lookup, is logged together
        // with config.activityName and the exception message, and the scan is dropped.
        try {

            // The host class is loaded once and cached; if Class.forName throws, hostClass stays
            // null and the next scan tries again.
            if (null == hostClass) { hostClass = Class.forName(config.activityName); }

            // The activity is captured here, so the background task works on the activity that was
            // current when the scan started.
            final Activity current = ActivityHolder.getInstance().getCurrent();
            if (null == current) { return; }

            // Check whether to track
            // Check on exclusions
            if (!config.names.isEmpty()) {
                // Exclusion check: when the source view's activity can be found and its class name
                // is in config.names, the scan stops before any work is queued.
                Activity activity = ViewUtils.getActivity(source);
                if (null != activity && config.names.contains(activity.getClass().getName())) {
                    return;
                }
            }

            // Scan for new views to track.
            ThreadPool.postToBackground(new AbstractCallback() {
                @Override
                public void run() {

                    // Get views per configuration.
                    pendingViews.clear();
                    // With a source view, only its subtree is searched; with a null source (as
                    // detach passes), the whole current activity is searched.
                    collectViews(current, source, hostClass, config.deepSearch,
                            config.ids, pendingViews);
                    // The source view itself can also match, and it is then added after the views
                    // found beneath it.
                    if (ViewUtils.matchesView(source, hostClass, null, config.ids)) {
                        pendingViews.add(source);
                    }

                    // The snapshot given to trackViews is separate from pendingViews, which the
                    // next scan clears.
                    final List<View> list = new ArrayList<>(pendingViews);
                    // flagK defaults to true when the key is absent, so tracking normally runs on
                    // the main thread; otherwise it runs on the background thread that did the
                    // scan.
                    if (config.flagK) {
                        ThreadPool.postToMain(new AbstractCallback() {
                            @Override
                            public void run() {

                                trackViews(list);
                            }
                        });
                    } else {
                        trackViews(list);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.log(decodeBlocks("", 14 - (ViewConfiguration.getTapTimeout() >> 16)).intern(),
                    decodeBlocks("", 20 - View.resolveSizeAndState(0, 0, 0)).intern() + config.activityName
                    + decodeBlocks("", Color.alpha(0) + 3).intern() + t.getLocalizedMessage());
        }
    }

    /**
     * Method that actually places the watchers to the appropriate views.
     */
    private void trackViews(List<View> pendingViews) {

        // Each view is handled in the order the scan collected it, always with the tracker's
        // current config.
        for (int i = 0; i < pendingViews.size(); i++) {
            trackView(pendingViews.get(i), config);
        }
    }

    /**
     * Creates a tracker for the given view.
     *
     * @param view The current view
     * @param config The configuration to apply
     */
    private void trackView(View view, TrackerConfig config) {

        // Views rejected by the filter get neither an impression nor WebView observers.
        if (!isTrackable(view)) { return; }

        // Impression mode: the view itself is recorded and no WebView search happens. The first
        // sighting marks the view and records an impression; later sightings record another only
        // when flagG is set.
        if (config.flagF) {
            if (trackedViews.get(view) == null) {
                trackedViews.put(view, this);
                // Always an empty JSON bundle and a null activity argument.
                super.trackImpression(new JSONObject(), view, null);
            } else if (config.flagG && trackedViews.get(view) != null) {
                super.trackImpression(new JSONObject(), view, null);
            }
            return;
        }

        // Scan the view hierarchy to find relevant views.
        List<WebView> views = new ArrayList<>();
        // WebViews are searched under the view with the same deepSearch and id limits as the scan;
        // a view that is itself a WebView is added after that search.
        ViewUtils.findViewsInTree(view, WebView.class, false, config.deepSearch,
                config.ids, views);
        if (view instanceof WebView) {
            views.add((WebView)view);
        }

        for (WebView webView : views) {

            // Already-tracked WebViews are skipped, so repeated layout passes never attach a
            // second observer.
            if (trackedViews.get(webView) != null) { continue; }
            // Only WebViews whose runtime class name begins with the configured prefix are
            // observed; for example, prefix "android.webkit." accepts android.webkit.WebView but
            // skips a subclass declared in another package.
            if (!webView.getClass().getName()
                    .startsWith(config.webViewPrefix)) { continue; }

            // Attach an observer to matching views.
            WebViewObserver tracker = new WebViewObserver();
            // The observer is registered in trackers before it is initialised and attached.
            trackers.put(webView, tracker);
            // An empty allowedUrls string gives a null list; otherwise the string is split on a
            // separator built by decodeBlocks, with one list entry per piece.
            List<String> allowedUrls = TextUtils.isEmpty(config.allowedUrls) ? null :
                    Arrays.asList(config.allowedUrls.split(decodeBlocks("", 1 - Gravity.getAbsoluteGravity(0, 0)).intern()));
            tracker.init(config.script, allowedUrls, config.flagI,
                    config.flagJ, config.flagD);

            // The observer is initialised and given its delegate before attachWebView is called
            // with the view.
            tracker.setDelegate(createCallback());
            tracker.attachWebView(webView);
            // The observer's name is the WebView's hashCode in lowercase hex; for example, 255
            // becomes "ff".
            tracker.setName(Integer.toHexString(webView.hashCode()));
            // The WebView is marked only after its observer is set up, which the check at the top
            // of this loop relies on.
            trackedViews.put(webView, this);
        }
    }

    /**
     * Callback to track the WebViews events
     * @return the callback
     */
    private ViewEventListener<WebView, Activity> createCallback() {

        // A new forwarding instance is made per WebView, and each method passes its arguments
        // unchanged to the same-named method of this tracker.
        return new EntryRegistry.Observer<WebView, Activity>() {

            @Override
            public void trackLongPress(JSONObject bundle, WebView webView, Activity activity) {

                WebViewTracker.this.trackLongPress(bundle, webView, activity);
            }

            @Override
            public void trackHover(JSONObject bundle, WebView webView, Activity activity) {

                WebViewTracker.this.trackHover(bundle, webView, activity);
            }

            @Override
            public void trackTouch(JSONObject bundle, WebView webView, Object extra,
                                             Activity activity) {

                WebViewTracker.this.trackTouch(bundle, webView, extra, activity);
            }

            @Override
            public void trackClick(JSONObject bundle, WebView webView, Activity activity) {

                WebViewTracker.this.trackClick(bundle, webView, activity);
            }

            @Override
            public void trackFocus(JSONObject bundle, WebView webView, Activity activity) {

                WebViewTracker.this.trackFocus(bundle, webView, activity);
            }

            @Override
            public void trackScroll(JSONObject bundle, WebView webView, Object extra,
                                               Activity activity) {

                WebViewTracker.this.trackScroll(bundle, webView, extra, activity);
            }

            @Override
            public void trackImpression(JSONObject bundle, WebView webView, Activity activity) {

                WebViewTracker.this.trackImpression(bundle, webView, activity);
            }

            @Override
            public void trackDrag(JSONObject bundle, WebView webView, Object extra,
                                              Activity activity) {

                WebViewTracker.this.trackDrag(bundle, webView, extra, activity);
            }
        };
    }

    /**
     * Check to ensure that view is trackable (per configuration)
     *
     * @param view Current view
     * @return the result of the operation
     */
    private boolean isTrackable(View view) {

        // Check using the configured view filter.
        if (null != viewFilter    && !viewFilter.accept(view))    {return false;}

        // Reached when no filter is configured or the filter accepts the view.
        return true;
    }

    /**
     * Provides the views for a specific view in an activity
     *
     * @param activity The current activity
     * @param source The source view
     * @param rawClass The root class
     * @param goDeep Can the scan go "deep"?
     * @param ids List of ids where to look
     * @param views The collected views
     */
    static void collectViews(Activity activity, View source, Class rawClass,
                             boolean goDeep, List<Integer> ids, List<View> views) {

        // Searches the subtree of source when one is given, and otherwise searches the activity;
        // both paths add their matches to views.
        if (null != source) {
            ViewUtils.collectViews(source, rawClass, null, false, goDeep, ids, views);
        } else {
            ViewUtils.findViews(activity, rawClass, -1, null,
                    false, goDeep, ids, views);
        }
    }


    /* Describe the current object */
    @Override protected final String buildEventId(Object data) { return tagOf(); }
    /**
     * Returns null, so buildEventId yields null for every input.
     */
    private static String tagOf() { return null; }

    // Decodes the obfuscated strings in blocks of two characters.
    private static String decodeBlocks(String source, int length) {
        // Works on the source two characters at a time. Each pair goes through 16 rounds in which
        // each half is reduced by an XOR mix of the other half's shifted values, two of the key
        // chars and a running sum, and the result is narrowed back to char. The source must have
        // an even length of at least `length`.
        char[] chars = source != null ? source.toCharArray() : null;
        String result;
        // The loop index is a shared static field, so every call is serialised on this lock.
        synchronized (LockHolder.lock) {
            char[] decoded = new char[chars.length];
            LockHolder.count = 0;
            char[] block = new char[2];
            while (LockHolder.count < chars.length) {
                block[0] = chars[LockHolder.count];
                block[1] = chars[LockHolder.count + 1];
                // The sum starts at 58224 and drops by 40503 after each of the 16 rounds, with int
                // arithmetic.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + keyC ^ (block[0] >>> 5) + keyD;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + keyA ^ (block[1] >>> 5) + keyB;
                    sum -= 40503;
                }
                decoded[LockHolder.count] = block[0];
                decoded[LockHolder.count + 1] = block[1];
                LockHolder.count += 2;
            }
            // Only the first `length` decoded chars are kept, so any trailing chars of the last
            // pair are dropped.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    // Decodes the obfuscated strings of the layout listener.
    private static String decodeXor(char key, int offset, int length) {
        String result;
        // The index lives in static DecodeState, so every call is serialised on its lock.
        synchronized (DecodeState.lock) {
            char[] decoded = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                decoded[DecodeState.index] = (char) (int) (layoutTable[DecodeState.index + offset] ^ DecodeState.index * layoutMask ^ key);
                DecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Holds the options parsed once from the target JSON; the setters are private and return this,
     * so only the JSON constructor changes an instance.
     */
    public final class TrackerConfig {

        private String webViewPrefix;
        private String activityName;
        private String script;
        private String allowedUrls;
        private boolean flagF;
        private boolean flagG;
        /**
         * Passed to every view search to choose between a shallow and a deep walk.
         */
        boolean deepSearch;
        private boolean flagI;
        private boolean flagD;
        private boolean flagJ;
        /**
         * Chooses whether trackViews runs on the main thread (true) or on the scanning thread.
         */
        boolean flagK;
        /**
         * View ids that limit the searches; setIds keeps this list non-null.
         */
        List<Integer> ids = new ArrayList<>();
        /**
         * Activity class names whose views are never scanned; kept non-null so scanActivity can
         * call isEmpty and contains safely.
         */
        private List<String> names = new ArrayList<>();

        public TrackerConfig() {

        }

        /**
         * Every option is read with optString or optBoolean, so a missing key yields "" or false
         * instead of throwing; flagI and flagK are the exceptions, defaulting to true. Each key
         * name is produced by a helper call.
         */
        public TrackerConfig(JSONObject targetConfig) {
            setActivityName(targetConfig.optString(decodeShifted(15 - (ViewConfiguration.getTapTimeout() >> 16), false, 269 - Color.red(0), 11 - (byte) KeyEvent.getModifierMetaStateMask(), "").intern()));
            setWebViewPrefix(targetConfig.optString(decodeShifted(View.resolveSizeAndState(0, 0, 0) + 13, true, KeyEvent.keyCodeFromString("") + 269, 2 - (ViewConfiguration.getEdgeSlop() >> 16), "").intern()));
            setScript(targetConfig.optString(decodeTable(null,null, 127 - Color.red(0),"").intern()));
            setFlagD(targetConfig.optBoolean(decodeTable(null, null,127 - Color.argb(0,0,0,0), "").intern()));
            targetConfig.optBoolean(decodeTable(null,null, MotionEvent.axisFromString("") + 128, "").intern());
            setAllowedUrls(targetConfig.optString(decodeShifted(ExpandableListView.getPackedPositionChild(0L) + 10, false, 276 - Color.red(0), TextUtils.indexOf("", "") + 9, "").intern()));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            setFlagF(targetConfig.optBoolean(decodeTable(null, null, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 126, "").intern()));
            setFlagG(targetConfig.optBoolean(decodeShifted(18 + (ViewConfiguration.getLongPressTimeout() >> 16), false, Color.red(0) + 271, 7 - Color.blue(0), "").intern()));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            setDeepSearch(targetConfig.optBoolean(decodeShifted(8 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), true, 279 - KeyEvent.normalizeMetaState(0), 3 - (android.os.Process.myTid() >> 22), "").intern()));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            setFlagI(targetConfig.optBoolean(decodeShifted(13 - (ViewConfiguration.getLongPressTimeout() >> 16), true, 276 + (android.os.Process.myPid() >> 22), 6 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), "").intern(),true));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            setFlagJ(targetConfig.optBoolean(decodeTable(null,null, 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "").intern()));
            setFlagK(targetConfig.optBoolean(decodeTable(null, null, 128 + ImageFormat.getBitsPerPixel(0),"").intern(),true));
            // A missing or unconvertible array leaves the empty default list, because setIds
            // ignores null.
            setIds(JsonUtils.toList(targetConfig.optJSONArray(decodeShifted(7 + (android.os.Process.getThreadPriority(0) + 20 >> 6), true, 274 + TextUtils.getTrimmedLength(""), 3 + Color.blue(0), "").intern())));
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            setNames(JsonUtils.toList(targetConfig.optJSONArray(decodeShifted(17 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), true, 274 - View.getDefaultSize(0, 0), 6 + android.os.Process.getGidForName(""), "").intern())));
        }

        private TrackerConfig setActivityName(String activityName) {

            this.activityName = activityName;
            return this;
        }

        private TrackerConfig setWebViewPrefix(String webViewPrefix) {

            this.webViewPrefix = webViewPrefix;
            return this;
        }

        private TrackerConfig setScript(String script) {

            this.script = script;
            return this;
        }

        private TrackerConfig setFlagD(boolean flagD) {

            this.flagD = flagD;
            return this;
        }

        private TrackerConfig setAllowedUrls(String allowedUrls) {

            this.allowedUrls = allowedUrls;
            return this;
        }

        private TrackerConfig setFlagF(boolean flagF) {

            this.flagF = flagF;
            return this;
        }

        private TrackerConfig setFlagG(boolean flagG) {

            this.flagG = flagG;
            return this;
        }

        private TrackerConfig setDeepSearch(boolean deepSearch) {

            this.deepSearch = deepSearch;
            return this;
        }

        private TrackerConfig setFlagI(boolean flagI) {

            this.flagI = flagI;
            return this;
        }

        private TrackerConfig setFlagJ(boolean flagJ) {

            this.flagJ = flagJ;
            return this;
        }

        private TrackerConfig setFlagK(boolean flagK) {

            this.flagK = flagK;
            return this;
        }

        private TrackerConfig setIds(List<Integer> ids) {

            // Ignoring null keeps the previous list, so ids and names are never null.
            if (null != ids) { this.ids = ids; }
            return this;
        }

        private TrackerConfig setNames(List<String> names) {

            if (null != names) { this.names = names; }
            return this;
        }

        /**
         * Three steps: each char becomes source char + offset − keyN; when rotation > 0 the array
         * rotates left by rotation; when reverse is set the order is flipped. For example, with
         * length 5 and rotation 2, "abcde" becomes "cdeab", then "baedc" if reversed. The source
         * must hold at least `length` chars, and rotation must not exceed length.
         */
        private static String decodeShifted(int length, boolean reverse, int offset, int rotation, String source) {
            char[] chars = source != null ? source.toCharArray() : null;
            String result;
            synchronized (CipherState.lock) {
                char[] ret = new char[length];

                CipherState.index = 0;
                while (CipherState.index < length) {
                    CipherState.current = chars[CipherState.index];
                    // For example, char 65 with offset 269 becomes 334 before keyN (170) is
                    // subtracted, giving 164.
                    ret[CipherState.index] = (char) (CipherState.current + offset);
                    ret[CipherState.index] -= keyN;
                    CipherState.index++;
                }
                if (rotation > 0) {
                    CipherState.shift = rotation;
                    char buffer[] = new char[length];
                    System.arraycopy(ret, 0, buffer, 0, length);
                    // The first `shift` chars move to the end, and the rest move to the front in
                    // the next copy.
                    System.arraycopy(buffer, 0, ret, length - CipherState.shift, CipherState.shift);
                    System.arraycopy(buffer, CipherState.shift, ret, 0, length - CipherState.shift);
                }
                if (reverse) {
                    char buffer[] = new char[length];
                    CipherState.index = 0;
                    while (CipherState.index < length) {
                        buffer[CipherState.index] = ret[length - CipherState.index - 1];
                        CipherState.index++;
                    }
                    ret = buffer;
                }
                result = new String(ret);
            }
            return result;
        }
        /**
         * Reads its input in reverse order, using each element plus or minus offset as an index
         * into keyO and subtracting keyP from the char found. The static flagR selects byteSource
         * (index + offset); otherwise flagQ selects charSource, and failing that the codes array
         * (both index − offset).
         */
        private static String decodeTable(String charSource, int[] codes, int offset, String byteSource) {
            char[] ret;
            byte[] bytes;
            try {
                if (byteSource != null) {
                    bytes = byteSource.getBytes("");
                } else {
                    bytes = null;
                }
                char[] chars;
                if (charSource != null) {
                    chars = charSource.toCharArray();
                } else {
                    chars = null;
                }
                // The loop counters are static fields of SharedLocks, so every call is serialised
                // on this lock.
                synchronized (SharedLocks.lock) {
                    char[] desChar = keyO;
                    int key = keyP;

                    boolean mode = flagR;
                    if (mode) {
                        SharedLocks.lockCountB = bytes.length;
                        ret = new char[SharedLocks.lockCountB];

                        SharedLocks.lockCountA = 0;
                        while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                            ret[SharedLocks.lockCountA] = (char) (desChar[bytes[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] + offset] - key);
                            SharedLocks.lockCountA++;
                        }
                        // Create the string
                        return new String(ret);
                    } else {
                        if (flagQ) {
                            SharedLocks.lockCountB = chars.length;
                            ret = new char[SharedLocks.lockCountB];

                            SharedLocks.lockCountA = 0;
                            while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                                ret[SharedLocks.lockCountA] = (char) (desChar[chars[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] - offset] - key);
                                SharedLocks.lockCountA++;
                            }
                            return new String(ret);
                        }
                        SharedLocks.lockCountB = codes.length;
                        ret = new char[SharedLocks.lockCountB];

                        SharedLocks.lockCountA = 0;
                        while (SharedLocks.lockCountA < SharedLocks.lockCountB) {
                            ret[SharedLocks.lockCountA] = (char) (desChar[codes[SharedLocks.lockCountB - 1 - SharedLocks.lockCountA] - offset] - key);
                            SharedLocks.lockCountA++;
                        }
                        // Create the string
                        return new String(ret);
                    }
                }
            } catch (Throwable thrown) {
                // Any throwable, checked or not, is rethrown unchanged instead of being wrapped.
                throw WebViewTracker.TrackerConfig.rethrowUnchecked(thrown);
            }
        }
        /**
         * Static inputs of decodeTable: the lookup table, the value subtracted from each looked-up
         * char, and the two mode switches, with flagR checked before flagQ.
         */
        private static char[] keyO = {};
        private static int keyP = 139;
        private static boolean flagQ = true;
        private static boolean flagR = true;

        @SuppressWarnings("unchecked")
        private static <R extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws R {
            throw (R) t;
        }
        /**
         * Subtracted from every char in decodeShifted's first step.
         */
        private static int keyN = 170;

        static int counterS = 0;
        static int counterT = 1;
    }

    /**
     * keyC and keyD enter the first half-step of each decodeBlocks round, and keyA and keyB enter
     * the second.
     */
    private static char keyA = '\u168d';

    private static char keyB = '\u4d73';

    private static char keyC = '\u7cb8';

    private static char keyD = '\u5c83';

    /**
     * Table and mask read by decodeXor; the product index * layoutMask is computed in long, and
     * only its low 16 bits survive the cast to char.
     */
    private static char[] layoutTable = {};

    private static long layoutMask = -3173496706578719912L;

    static int stateCounter = 0;

    static int stateIndex = 1 ;
}
