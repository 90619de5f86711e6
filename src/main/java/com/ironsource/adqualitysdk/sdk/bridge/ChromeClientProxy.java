/*
 * Puts a second WebChromeClient beside the one a WebView would normally use, so that both see each
 * browser-chrome event. Every overridden callback follows the same steps: it calls fallbackClient
 * inside a try that catches any Throwable and hands it to ErrorReporter with two strings built by
 * decode. It then forwards the event to client, or to the base WebChromeClient behaviour when
 * client is null. Only the client or base result is returned, so fallbackClient observes events
 * but never decides them. invoke returns either wrapped client by name through the Dispatcher
 * interface. decode rebuilds those names and the report strings from a static character table that
 * is filled once when the class loads.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Hands every callback to fallbackClient first, reporting its failures, and then to client
 * when one is set, or else to the default WebChromeClient implementation.
 */
public class ChromeClientProxy extends WebChromeClient implements WebViewProviders.ChromeClientProvider, Dispatcher {

    /**
     * The client whose return values reach the WebView. It may be null, and then each callback
     * uses the base WebChromeClient behaviour instead. It is assigned only in the constructor.
     */
    private WebChromeClient client;
    /**
     * Called before client on every callback. Its return values are discarded, and anything it
     * throws is reported, not propagated. If it is null, each callback throws NullPointerException
     * inside the try, that exception is reported, and forwarding to client still happens.
     */
    private WebChromeClient fallbackClient;

    /**
     * Stores both references as given. Neither is checked for null, and no callback runs during
     * construction.
     */
    public ChromeClientProxy(WebChromeClient webChromeClient, WebChromeClient fallbackClient) {
        this.client = webChromeClient;
        this.fallbackClient = fallbackClient;
    }

    /**
     * Returned by invoke for the first name it recognises, so the caller may receive null.
     */
    private WebChromeClient getClient() {
        return this.client;
    }

    /**
     * Returns the field typed as Object; invoke passes it back unchanged for the second name it
     * recognises.
     */
    private Object getFallbackClient() {
        return this.fallbackClient;
    }

    @Override
    public void onProgressChanged(WebView webView, int num) {
        // The order matters here: fallbackClient always runs before client or super, so it has
        // already seen the event whatever the forward below does. Catching Throwable also covers
        // Errors, so nothing from fallbackClient can stop the forward.
        try {
            this.fallbackClient.onProgressChanged(webView, num);
        } catch (final Throwable th) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The failure is reported with two strings rebuilt by decode, and the Throwable is not
            // rethrown, so execution continues to the forwarding step.
            ErrorReporter.report(decode((Process.myTid() >> 22) + 24, (char) ((elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 36317), ViewConfiguration.getPressedStateDuration() >> 16).intern(), decode(38 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (ViewConfiguration.getPressedStateDuration() >> 16), TextUtils.lastIndexOf("", '0', 0) + 25).intern(), th, false);
        }
        // When client is null the base implementation handles the progress value instead.
        if (this.client != null) {
            this.client.onProgressChanged(webView, num);
        } else {
            super.onProgressChanged(webView, num);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        // The same title string reaches both clients: fallbackClient first, then client or the
        // base class.
        try {
            this.fallbackClient.onReceivedTitle(webView, str);
        } catch (final Throwable th) {
            long elapsedCpuTime = Process.getElapsedCpuTime();
            // Both decode calls run only inside this catch, so the character table is read only
            // when fallbackClient fails, never on the normal path.
            String tag = decode((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 23, (char) (36318 - TextUtils.getTrimmedLength("")), Gravity.getAbsoluteGravity(0, 0)).intern();
            float minVolume = AudioTrack.getMinVolume();
            long laterCpuTime = Process.getElapsedCpuTime();
            ErrorReporter.report(tag, decode((minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 36, (char) (51694 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), (laterCpuTime < 0L ? -1 : (laterCpuTime == 0L ? 0 : 1)) + 61).intern(), th, false);
        }
        if (this.client != null) {
            this.client.onReceivedTitle(webView, str);
        } else {
            super.onReceivedTitle(webView, str);
        }
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        // The bitmap is passed to fallbackClient unchanged. If that call throws, the failure is
        // reported and the same bitmap still reaches client or the base class.
        try {
            if (!(false)) {
                this.fallbackClient.onReceivedIcon(webView, bitmap);
            } else {
                this.fallbackClient.onReceivedIcon(webView, bitmap);
                super.hashCode();
            }
        } catch (final Throwable th) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(decode((currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)) + 23, (char) (36318 - TextUtils.indexOf("", "", 0, 0)), View.combineMeasuredStates(0, 0)).intern(), decode(34 - MotionEvent.axisFromString(""), (char) ((byte) KeyEvent.getModifierMetaStateMask() + 54830), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 98).intern(), th, false);
        }
        if (!(this.client == null)) {
            this.client.onReceivedIcon(webView, bitmap);
        } else {
            super.onReceivedIcon(webView, bitmap);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String str, boolean z) {
        try {
            this.fallbackClient.onReceivedTouchIconUrl(webView, str, z);
        } catch (final Throwable th) {
            ErrorReporter.report(decode(24 - (ViewConfiguration.getTouchSlop() >> 8), (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 36318), ViewConfiguration.getEdgeSlop() >> 16).intern(), decode(43 - (ViewConfiguration.getPressedStateDuration() >> 16), (char) (KeyEvent.getMaxKeyCode() >> 16), 133 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), th, false);
        }
        // The null case is written first, but the target is chosen the same way as in the other
        // callbacks: the base class when client is null, otherwise client.
        if ((this.client == null)) {
            super.onReceivedTouchIconUrl(webView, str, z);
        } else {
            this.client.onReceivedTouchIconUrl(webView, str, z);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // fallbackClient and client receive the same CustomViewCallback, so both hold a reference
        // to it. The proxy does not track which of them calls it.
        try {
            if (!(false)) {
                this.fallbackClient.onShowCustomView(view, customViewCallback);
            } else {
                this.fallbackClient.onShowCustomView(view, customViewCallback);
                int length = ((Object[]) null).length;
            }
        } catch (final Throwable th) {
            String tag = decode(23 - MotionEvent.axisFromString(""), (char) (36318 - KeyEvent.getDeadChar(0, 0)), ViewConfiguration.getWindowTouchSlop() >> 8).intern();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ErrorReporter.report(tag, decode(37 - (ViewConfiguration.getPressedStateDuration() >> 16), (char) ((elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 35100), 176 - View.resolveSizeAndState(0, 0, 0)).intern(), th, false);
        }
        if ((this.client != null)) {
            this.client.onShowCustomView(view, customViewCallback);
        } else {
            super.onShowCustomView(view, customViewCallback);
        }
    }

    @Override
    @Deprecated
    public void onShowCustomView(View view, int i, CustomViewCallback customViewCallback) {
        // This deprecated overload carries an extra int and is forwarded in the same
        // fallback-then-client order, with its own report strings.
        try {
            this.fallbackClient.onShowCustomView(view, i, customViewCallback);
        } catch (final Throwable th) {
            String tag = decode(24 - (Process.getThreadPriority(0) + 20 >> 6), (char) (TextUtils.indexOf("", "", 0) + 36318), TextUtils.indexOf("", "", 0, 0)).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorReporter.report(tag, decode(36 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)), (char) ((uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) + 35100), 176 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), th, false);
        }
        if (!(this.client == null)) {
            this.client.onShowCustomView(view, i, customViewCallback);
        } else {
            super.onShowCustomView(view, i, customViewCallback);
        }
    }

    @Override
    public void onHideCustomView() {
        // There are no arguments, so the only behaviour here is the notification order:
        // fallbackClient first, then client or the base class.
        try {
            this.fallbackClient.onHideCustomView();
        } catch (final Throwable th) {
            ErrorReporter.report(decode(24 - View.resolveSizeAndState(0, 0, 0), (char) (36317 - TextUtils.lastIndexOf("", '0', 0)), View.MeasureSpec.getMode(0)).intern(), decode(37 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (ViewConfiguration.getFadingEdgeLength() >> 16), (ViewConfiguration.getEdgeSlop() >> 16) + 213).intern(), th, false);
        }
        if (!(this.client != null)) {
            super.onHideCustomView();
        } else {
            this.client.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        // fallbackClient's boolean is discarded. Only the value from client or the base class
        // reaches the WebView, although both clients receive the same resultMsg Message.
        try {
            if (!(false)) {
                this.fallbackClient.onCreateWindow(webView, z, z2, message);
            } else {
                this.fallbackClient.onCreateWindow(webView, z, z2, message);
                int i = 91 / 0;
            }
        } catch (final Throwable th) {
            String tag = decode(TextUtils.getOffsetBefore("", 0) + 24, (char) (36317 - ExpandableListView.getPackedPositionChild(0L)), TextUtils.indexOf("", "", 0, 0)).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(tag, decode(TextUtils.getOffsetBefore("", 0) + 35, (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 44604), (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)) + 250).intern(), th, false);
        }
        // With no client, the base class answers, and its default declines the new window by
        // returning false.
        if ((this.client == null)) {
            return super.onCreateWindow(webView, z, z2, message);
        }
        return this.client.onCreateWindow(webView, z, z2, message);
    }

    @Override
    public void onRequestFocus(WebView webView) {
        // Focus requests are forwarded without inspection; the WebView argument passes through
        // unchanged to both clients.
        try {
            this.fallbackClient.onRequestFocus(webView);
        } catch (final Throwable th) {
            float length = PointF.length(0.0F, 0.0F);
            String tag = decode((length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)) + 24, (char) (36318 - View.resolveSize(0, 0)), Color.green(0)).intern();
            float maxVolume = AudioTrack.getMaxVolume();
            ErrorReporter.report(tag, decode(35 - View.MeasureSpec.getSize(0), (char) (Color.red(0) + 18141), 286 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1))).intern(), th, false);
        }
        if ((this.client != null)) {
            this.client.onRequestFocus(webView);
        } else {
            super.onRequestFocus(webView);
        }
    }

    @Override
    public void onCloseWindow(WebView webView) {
        // fallbackClient is told about the close first, so it sees the event before client can act
        // on the window.
        try {
            if (!(false)) {
                this.fallbackClient.onCloseWindow(webView);
            } else {
                this.fallbackClient.onCloseWindow(webView);
                int length = ((Object[]) null).length;
            }
        } catch (final Throwable th) {
            float complexToFloat = TypedValue.complexToFloat(0);
            String tag = decode(Color.red(0) + 24, (char) ((complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1)) + 36318), ViewConfiguration.getMinimumFlingVelocity() >> 16).intern();
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(tag, decode((minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 34, (char) (ViewConfiguration.getLongPressTimeout() >> 16), 320 - ExpandableListView.getPackedPositionGroup(0L)).intern(), th, false);
        }
        if ((this.client == null)) {
            super.onCloseWindow(webView);
        } else {
            this.client.onCloseWindow(webView);
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        // fallbackClient may act on the JsResult, but its return value is ignored. For example, if
        // fallbackClient returns true and client is null, the base class returns false, and the
        // WebView goes on with its default alert handling.
        try {
            if (!(false)) {
                this.fallbackClient.onJsAlert(webView, str, str2, jsResult);
            } else {
                this.fallbackClient.onJsAlert(webView, str, str2, jsResult);
                int length = ((Object[]) null).length;
            }
        } catch (final Throwable th) {
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorReporter.report(decode((complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1)) + 24, (char) (TextUtils.indexOf("", '0', 0, 0) + 36319), View.resolveSize(0, 0)).intern(), decode(30 - Color.argb(0, 0, 0, 0), (char) (29539 - (ViewConfiguration.getFadingEdgeLength() >> 16)), TextUtils.indexOf("", "") + 354).intern(), th, false);
        }
        if (!(this.client != null)) {
            return super.onJsAlert(webView, str, str2, jsResult);
        }
        return this.client.onJsAlert(webView, str, str2, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        // fallbackClient receives the same JsResult instance as client, but only client's or the
        // base class's boolean is returned to the WebView.
        try {
            this.fallbackClient.onJsConfirm(webView, str, str2, jsResult);
        } catch (final Throwable th) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(decode(25 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)), (char) (36319 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1))), ViewConfiguration.getFadingEdgeLength() >> 16).intern(), decode(View.combineMeasuredStates(0, 0) + 32, (char) (ExpandableListView.getPackedPositionGroup(0L) + 1826), TextUtils.getOffsetBefore("", 0) + 384).intern(), th, false);
        }
        if (this.client != null) {
            return this.client.onJsConfirm(webView, str, str2, jsResult);
        }
        return super.onJsConfirm(webView, str, str2, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        // The message, default value and JsPromptResult reach both clients. Only client's or the
        // base class's boolean decides whether the WebView treats the prompt as handled.
        try {
            this.fallbackClient.onJsPrompt(webView, str, str2, str3, jsPromptResult);
        } catch (final Throwable th) {
            String tag = decode(24 - TextUtils.indexOf("", "", 0), (char) (36317 - TextUtils.indexOf("", '0', 0, 0)), Gravity.getAbsoluteGravity(0, 0)).intern();
            float maxVolume = AudioTrack.getMaxVolume();
            ErrorReporter.report(tag, decode((Process.getThreadPriority(0) + 20 >> 6) + 31, (char) (26662 - View.resolveSize(0, 0)), (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) + 415).intern(), th, false);
        }
        if (!(this.client != null)) {
            return super.onJsPrompt(webView, str, str2, str3, jsPromptResult);
        }
        return this.client.onJsPrompt(webView, str, str2, str3, jsPromptResult);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
        // The before-unload dialog follows the alert pattern: fallbackClient is told first, and
        // its answer plays no part in the returned boolean.
        try {
            this.fallbackClient.onJsBeforeUnload(webView, str, str2, jsResult);
        } catch (final Throwable th) {
            ErrorReporter.report(decode(24 - KeyEvent.keyCodeFromString(""), (char) (36318 - TextUtils.getCapsMode("", 0, 0)), ViewConfiguration.getMaximumFlingVelocity() >> 16).intern(), decode(37 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 38569), Gravity.getAbsoluteGravity(0, 0) + 447).intern(), th, false);
        }
        if (!(this.client != null)) {
            return super.onJsBeforeUnload(webView, str, str2, jsResult);
        }
        return this.client.onJsBeforeUnload(webView, str, str2, jsResult);
    }

    @Override
    @Deprecated
    public void onExceededDatabaseQuota(String str, String str2, long j, long j2, long j3, WebStorage.QuotaUpdater quotaUpdater) {
        // The three sizes and the QuotaUpdater reach fallbackClient unchanged before client or the
        // base class. The proxy never calls the updater itself.
        try {
            this.fallbackClient.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
        } catch (final Throwable th) {
            ErrorReporter.report(decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24, (char) (36318 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), TextUtils.getOffsetBefore("", 0)).intern(), decode(44 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) (20166 - (ViewConfiguration.getScrollBarSize() >> 8)), TextUtils.getOffsetAfter("", 0) + 484).intern(), th, false);
        }
        if ((this.client != null)) {
            this.client.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
        }
    }

    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(long j, long j2, WebStorage.QuotaUpdater quotaUpdater) {
        // As with the database quota callback, the proxy only forwards the sizes and the
        // QuotaUpdater. Answering the updater is left to the wrapped clients or the base class.
        try {
            this.fallbackClient.onReachedMaxAppCacheSize(j, j2, quotaUpdater);
        } catch (final Throwable th) {
            String tag = decode(24 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (36318 - Color.alpha(0)), AndroidCharacter.getMirror('0') - 48).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag, decode(45 - TextUtils.getOffsetBefore("", 0), (char) (-1 - MotionEvent.axisFromString("")), 527 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1))).intern(), th, false);
        }
        if ((this.client == null)) {
            super.onReachedMaxAppCacheSize(j, j2, quotaUpdater);
        } else {
            this.client.onReachedMaxAppCacheSize(j, j2, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        // The origin string and Callback go to both clients. The proxy never grants or denies
        // geolocation on its own.
        try {
            this.fallbackClient.onGeolocationPermissionsShowPrompt(str, callback);
        } catch (final Throwable th) {
            String tag = decode(MotionEvent.axisFromString("") + 25, (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 36318), ViewConfiguration.getPressedStateDuration() >> 16).intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorReporter.report(tag, decode((ViewConfiguration.getPressedStateDuration() >> 16) + 55, (char) (31172 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))), android.os.Process.getGidForName("") + 574).intern(), th, false);
        }
        if ((this.client != null)) {
            this.client.onGeolocationPermissionsShowPrompt(str, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(str, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        // A hide notification with no arguments follows the same order, so fallbackClient hears it
        // even when client is null.
        try {
            if (!(false)) {
                this.fallbackClient.onGeolocationPermissionsHidePrompt();
            } else {
                this.fallbackClient.onGeolocationPermissionsHidePrompt();
                int i = 39 / 0;
            }
        } catch (final Throwable th) {
            ErrorReporter.report(decode((ViewConfiguration.getEdgeSlop() >> 16) + 24, (char) (android.os.Process.getGidForName("") + 36319), -1 - TextUtils.indexOf("", '0', 0)).intern(), decode(55 - View.combineMeasuredStates(0, 0), (char) (View.resolveSizeAndState(0, 0, 0) + 8473), KeyEvent.normalizeMetaState(0) + 628).intern(), th, false);
        }
        if ((this.client == null)) {
            super.onGeolocationPermissionsHidePrompt();
        } else {
            this.client.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // The same PermissionRequest object goes to both clients; the proxy itself neither grants
        // nor denies it.
        try {
            this.fallbackClient.onPermissionRequest(permissionRequest);
        } catch (final Throwable th) {
            ErrorReporter.report(decode(24 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 36318), Color.rgb(0, 0, 0) + 16777216).intern(), decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 40, (char) (TextUtils.indexOf("", "") + 8626), 683 - Color.red(0)).intern(), th, false);
        }
        if (!(this.client != null)) {
            super.onPermissionRequest(permissionRequest);
        } else {
            this.client.onPermissionRequest(permissionRequest);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        // The cancellation is delivered to fallbackClient first, so a client that saw the original
        // request in onPermissionRequest also sees it withdrawn.
        try {
            if (!(false)) {
                this.fallbackClient.onPermissionRequestCanceled(permissionRequest);
            } else {
                this.fallbackClient.onPermissionRequestCanceled(permissionRequest);
                super.hashCode();
            }
        } catch (final Throwable th) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(decode((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 24, (char) (36318 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), 1 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1))).intern(), decode((ViewConfiguration.getTouchSlop() >> 8) + 48, (char) (TextUtils.indexOf("", "", 0) + 44069), 723 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), th, false);
        }
        if ((this.client != null)) {
            this.client.onPermissionRequestCanceled(permissionRequest);
        } else {
            super.onPermissionRequestCanceled(permissionRequest);
        }
    }

    @Override
    @Deprecated
    public boolean onJsTimeout() {
        // fallbackClient's answer is ignored; the boolean returned to the WebView comes from
        // client or the base class.
        try {
            this.fallbackClient.onJsTimeout();
        } catch (final Throwable th) {
            String tag = decode((Process.getThreadPriority(0) + 20 >> 6) + 24, (char) (36318 - Color.blue(0)), AndroidCharacter.getMirror('0') - 48).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag, decode(View.resolveSizeAndState(0, 0, 0) + 32, (char) ((packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 1), 771 - TextUtils.getOffsetAfter("", 0)).intern(), th, false);
        }
        if (this.client != null) {
            return this.client.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    @Override
    @Deprecated
    public void onConsoleMessage(String str, int i, String str2) {
        // This older console overload takes the message, a line number and a source id, and
        // returns nothing, so only the delivery order matters.
        try {
            if (!(false)) {
                this.fallbackClient.onConsoleMessage(str, i, str2);
            } else {
                this.fallbackClient.onConsoleMessage(str, i, str2);
                int i2 = 45 / 0;
            }
        } catch (final Throwable th) {
            float minVolume = AudioTrack.getMinVolume();
            ErrorReporter.report(decode(24 - TextUtils.getTrimmedLength(""), (char) (36318 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1))), ViewConfiguration.getMinimumFlingVelocity() >> 16).intern(), decode(TextUtils.getOffsetAfter("", 0) + 37, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 802 - TextUtils.indexOf("", '0', 0)).intern(), th, false);
        }
        if ((this.client == null)) {
            super.onConsoleMessage(str, i, str2);
        } else {
            this.client.onConsoleMessage(str, i, str2);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // fallbackClient's boolean is discarded, so whether it claims to have handled the message
        // has no effect on what the WebView receives. The result is stored in a local variable and
        // then returned.
        try {
            this.fallbackClient.onConsoleMessage(consoleMessage);
        } catch (final Throwable th) {
            String tag = decode(24 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (36366 - AndroidCharacter.getMirror('0')), TextUtils.indexOf("", '0', 0) + 1).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(tag, decode(37 - (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)), (char) (android.os.Process.myPid() >> 22), 803 - TextUtils.getOffsetAfter("", 0)).intern(), th, false);
        }
        boolean onConsoleMessage;
        if (this.client != null) {
            onConsoleMessage = this.client.onConsoleMessage(consoleMessage);
        } else {
            onConsoleMessage = super.onConsoleMessage(consoleMessage);
        }
        return onConsoleMessage;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // The Bitmap fallbackClient returns is not kept. The poster comes from client or the base
        // class, and either may be null.
        try {
            if (((false))) {
                this.fallbackClient.getDefaultVideoPoster();
                super.hashCode();
            } else {
                this.fallbackClient.getDefaultVideoPoster();
            }
        } catch (final Throwable th) {
            ErrorReporter.report(decode((byte) KeyEvent.getModifierMetaStateMask() + 25, (char) (36318 - (ViewConfiguration.getScrollBarSize() >> 8)), TextUtils.getOffsetBefore("", 0)).intern(), decode(TextUtils.indexOf("", '0', 0) + 43, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), (ViewConfiguration.getJumpTapTimeout() >> 16) + 840).intern(), th, false);
        }
        if (!(this.client != null)) {
            return super.getDefaultVideoPoster();
        }
        return this.client.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        try {
            // The View fallbackClient returns is dropped; the WebView only ever gets client's View
            // or the base class's.
            this.fallbackClient.getVideoLoadingProgressView();
        } catch (final Throwable th) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            String tag = decode(24 - Color.blue(0), (char) (36317 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1))), Process.getThreadPriority(0) + 20 >> 6).intern();
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorReporter.report(tag, decode(47 - ImageFormat.getBitsPerPixel(0), (char) (24372 - (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1))), (byte) KeyEvent.getModifierMetaStateMask() + 883).intern(), th, false);
        }
        if ((this.client != null)) {
            return this.client.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        try {
            // Both clients receive the same ValueCallback, so each of them is able to deliver a
            // history array to it.
            this.fallbackClient.getVisitedHistory(valueCallback);
        } catch (final Throwable th) {
            String tag = decode(KeyEvent.keyCodeFromString("") + 24, (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 36318), TextUtils.indexOf("", "", 0)).intern();
            float length = PointF.length(0.0F, 0.0F);
            ErrorReporter.report(tag, decode(Color.alpha(0) + 38, (char) (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)), TextUtils.indexOf("", "", 0, 0) + 930).intern(), th, false);
        }
        if ((this.client == null)) {
            super.getVisitedHistory(valueCallback);
        } else {
            this.client.getVisitedHistory(valueCallback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // A true result tells the WebView the ValueCallback will be invoked. That result comes
        // only from client or the base class, even though fallbackClient also holds the callback.
        try {
            this.fallbackClient.onShowFileChooser(webView, valueCallback, fileChooserParams);
        } catch (final Throwable th) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(decode(24 - TextUtils.indexOf("", "", 0, 0), (char) ((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 36317), -1 - (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1))).intern(), decode(KeyEvent.getDeadChar(0, 0) + 38, (char) (50163 - AndroidCharacter.getMirror('0')), 968 - (Process.getThreadPriority(0) + 20 >> 6)).intern(), th, false);
        }
        boolean onShowFileChooser;
        if (this.client != null) {
            onShowFileChooser = this.client.onShowFileChooser(webView, valueCallback, fileChooserParams);
        } else {
            onShowFileChooser = super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
        return onShowFileChooser;
    }

    @Override
    public final Object invoke(String str, List<Object> list, Scope scope, ExecutionContext executionContext) {
        // Maps a member name to one of the wrapped clients. index starts at -1, so a name that
        // matches neither case falls through to the default branch and returns null. A null str
        // throws NullPointerException on the hashCode call.
        int index = -1;
        // Switching on hashCode narrows the candidates to a single case. The equals check inside
        // that case then rejects any other string that happens to share the hash.
        switch (str.hashCode()) {
            case 1395849045:
                if (str.equals(decode(20 - Drawable.resolveOpacity(0, 0), (char) TextUtils.getOffsetBefore("", 0), 1031 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    index = 1;
                }
                break;
            case 1442029578:
                if (str.equals(decode(24 - TextUtils.indexOf("", '0', 0), (char) (8292 - View.MeasureSpec.getMode(0)), ExpandableListView.getPackedPositionType(0L) + 1006).intern())) {
                    index = 0;
                }
                break;
            default:
                break;
        }
        // 0 returns client and 1 returns fallbackClient, and either of them may be null.
        switch (index) {
            case 0:
                return getClient();
            case 1:
                return getFallbackClient();
            default:
                return null;
        }
    }

    // Rebuilds a string from the static character table: each char is XORed with its index times the key and with the given char.
    private static String decode(int number, char letter, int offset) {
        // The lock is needed because the loop counter is a shared static field in DecodeState.
        // Without the lock, two threads in decode at once would advance each other's counter and
        // read the wrong table entries.
        synchronized (DecodeState.lock) {
            // number is the output length. Zero gives an empty string, and a negative value throws
            // NegativeArraySizeException.
            char[] chars = new char[number];
            // The shared counter is reset on each call because it still holds the previous call's
            // final value.
            DecodeState.index = 0;

            while (DecodeState.index < number) {
                // index times decodeKey is a long, which is XORed with the table char and with
                // letter, and the cast keeps only the low 16 bits. For example, number 3 with
                // offset 10 reads entries 10, 11 and 12, and entry 10 is XORed with letter alone
                // because index 0 adds nothing. offset plus number must not exceed the table
                // length of 1051, or ArrayIndexOutOfBoundsException is thrown.
                chars[DecodeState.index] = (char) (decodeChars[DecodeState.index + offset] ^ DecodeState.index * decodeKey ^ letter);
                DecodeState.index++;
            }
            return new String(chars);
        }
    }

    /**
     * This is the multiplier applied at each position in decode. Its product with the index is
     * truncated to 16 bits after the XOR.
     */
    private static long decodeKey = 8905608347860012905L;
    /**
     * Filled once by the static initialiser below. decode only reads it.
     */
    private static char[] decodeChars;

    static {
        try {
            // The table holds exactly 1051 chars, and every offset-plus-length range used by
            // decode must lie inside it.
            char[] cArr = new char[1051];
            // The string's ISO-8859-1 bytes are viewed as big-endian chars, two bytes per char,
            // and copied into the table. get throws BufferUnderflowException if fewer than 1051
            // chars are available.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, cArr.length);
            decodeChars = cArr;
        } catch (Throwable th) {
            // Any failure is rethrown unchanged through rethrow, so loading the class fails
            // instead of leaving decodeChars null.
            throw rethrow(th);
        }
    }

    /**
     * Throws the given Throwable as it is, whether checked or not; the cast to T is erased, so
     * nothing is wrapped or converted. The RuntimeException return type lets callers write throw
     * rethrow(th), so the compiler treats that path as ending. The method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
