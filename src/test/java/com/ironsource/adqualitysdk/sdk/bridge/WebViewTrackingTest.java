/*
 * Follows the SDK's WebView tracking under Robolectric, from a script's trackWebViews call through
 * the container scan, the WebViewObserver, each WebView's manager and its WebViewClient wrapper,
 * to the script a bridge runs in rendered pages. setUp gives each test a campaign context, that
 * campaign's own config and a resumed activity. field reads private state by reflection. manager
 * and attach build a WebView's manager and hook it into a bridge by hand, and observer makes an
 * observer with a mock delegate. Many calls are meant to throw, and each test pins the method
 * where they stopped by the frame ViewTests.stopOf returns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric supplies the Android classes and the shadows that shadowOf reads, such as a
 * WebView's last evaluated script and an activity's started intents.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTrackingTest {
    // Stands for the bridge's scheme, which WebViewBridge decodes from emptied data.
    private static final String SCHEME = "sdkbridge://";

    /** A container class a config names, and the app's own WebViewClient. */
    public static class AdContainer extends FrameLayout {
        public AdContainer(Context context) {
            super(context);
        }
    }

    /**
     * Always mocked here. An unstubbed mock's shouldOverrideUrlLoading answers false, and the
     * bridge-URL test's assertFalse relies on that.
     */
    public static class AppClient extends WebViewClient {
    }

    private AdListener host;
    /**
     * The campaign's script context: Scripts.run executes in it, and WebViewJsDispatcher is built
     * on it.
     */
    private BridgeContext context;
    /**
     * The campaign's own config, whose rules table function() fills with mocks keyed by name.
     */
    private CampaignConfig config;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ViewTests.setUp();
        host = mock(AdListener.class);
        ConfigChain chain = Scripts.chain("campaign", null);
        context = Scripts.campaign(chain, host);
        // Read by reflection from the chain that context was built on, so it is that chain's own
        // config object.
        config = (CampaignConfig) field(chain, "own");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Looks only at fields the runtime class itself declares, because getDeclaredField skips
     * superclasses. A field declared by an ancestor needs the three-argument form, as attach uses
     * with WebViewBridge.
     */
    private static Object field(Object owner, String name) throws Exception {
        return field(owner.getClass(), owner, name);
    }

    /**
     * A null owner reads a static field, and setAccessible opens private ones. A renamed field
     * fails with NoSuchFieldException.
     */
    private static Object field(Class<?> declaring, Object owner, String name) throws Exception {
        java.lang.reflect.Field field = declaring.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    // A script function of the campaign; its constructor reads its JSON through an emptied decoder, so a mock stands for it.
    private FunctionCall function(String name, Object result) {
        FunctionCall function = mock(FunctionCall.class);
        // any() also matches null but anyList() does not, so a call with a null list would get
        // Mockito's default null instead of the ScriptValue.
        when(function.call(any(), any(), anyList())).thenReturn(new ScriptValue(result));
        config.getRules().put(name, function);
        return function;
    }

    /**
     * The WebView's manager. Its constructor puts the WebViewClient wrapper on the WebView, then stops at
     * ChromeClientProxy, whose static block reads its emptied table; the wrapper's SDK client still holds the manager.
     */
    private static WebViewManager manager(WebView webView, boolean interceptNavigation) throws Exception {
        try {
            // fail() throws an AssertionError, which the LinkageError catch does not take, so the
            // test fails if getInstance ever returns. The other try blocks work the same way.
            WebViewManager.getInstance(webView, SCHEME, interceptNavigation);
            fail();
        } catch (LinkageError expected) {
            assertEquals("setWebChromeClient", ViewTests.stopOf(expected).getMethodName());
        }
        // The manager is reached through the wrapper that getInstance already set: the WebView's
        // current client, then its sdkClient field, then that object's owner.
        return (WebViewManager) field(field(UrlLauncher.getViewClient(webView), "sdkClient"), "owner");
    }

    /**
     * Does what attachWebView does past the scheme it decodes from emptied data: the WebView's manager (kept as getInstance
     * keeps it once its constructor is through) goes in the bridge's sessions and gets a listener of the bridge's.
     */
    @SuppressWarnings("unchecked")
    private static WebViewManager attach(WebViewBridge<?> bridge, WebView webView) throws Exception {
        WebViewManager manager = manager(webView, false);
        ((Map<WebView, WebViewManager>) field(WebViewManager.class, null, "webViewInstances")).put(webView, manager);
        ((Map<WebView, WebViewManager>) field(WebViewBridge.class, bridge, "sessions")).put(webView, manager);
        // BridgeCallback passes the manager's events on to the bridge. The same object is listed
        // in the bridge and registered on the manager.
        WebViewCallback listener = new WebViewBridge.BridgeCallback<>(bridge);
        ((List<WebViewCallback>) field(WebViewBridge.class, bridge, "listeners")).add(listener);
        manager.addListener(listener);
        return manager;
    }

    private static WebViewObserver observer(List<String> allowedUrls, boolean mainFrame, ViewEventListener delegate) {
        WebViewObserver observer = new WebViewObserver();
        // The first argument is the script run in rendered pages and the second the allowed URL
        // prefixes. The main-frame test sets the last flag false.
        observer.init("", allowedUrls, true, false, mainFrame);
        observer.setDelegate(delegate);
        return observer;
    }

    @Test
    public void aWebViewInATrackedContainerIsFoundHookedAndHeardEachStepAsFarAsItsHiddenStrings() throws Exception {
        // Registered as accept and returning true. The script names it, and the check below finds
        // it never called because the run stops first.
        FunctionCall accept = function("accept", true);
        AdContainer container = new AdContainer(activity);
        WebView webView = new WebView(activity);
        AppClient appClient = mock(AppClient.class);
        webView.setWebViewClient(appClient);
        container.addView(webView);
        activity.setContentView(container);

        // A script starts the tracker; the keys of its config are decoded from emptied data, so it stops there.
        Map<String, Object> args = new HashMap<>();
        // The map's keys become the script's variables; here that is config.
        args.put("config", new JSONObject());
        try {
            Scripts.run("return trackWebViews(config, 'accept', true);", args, context);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
            assertEquals("decodeShifted", ViewTests.stopOf(expected).getMethodName());
        }
        verify(accept, never()).call(any(), any(), anyList());

        // Its scan finds the containers of the config's class, and trackView the WebViews inside.
        List<View> containers = new ArrayList<>();
        // Only the AdContainer is returned, not the WebView inside it.
        WebViewTracker.collectViews(activity, null, AdContainer.class, true, new ArrayList<Integer>(), containers);
        assertEquals(Collections.singletonList(container), containers);
        List<WebView> webViews = new ArrayList<>();
        // The container, where the search starts, is not listed, but its WebView is.
        ViewUtils.findViewsInTree(container, WebView.class, false, true, new ArrayList<Integer>(), webViews);
        assertEquals(Collections.singletonList(webView), webViews);

        // The observer put on it stops where it decodes the bridge's scheme, before it hooks anything.
        ViewEventListener delegate = mock(ViewEventListener.class);
        WebViewObserver observer = observer(null, true, delegate);
        try {
            observer.attachWebView(webView);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
            assertEquals("decodeString", ViewTests.stopOf(expected).getMethodName());
        }
        assertSame(appClient, UrlLauncher.getViewClient(webView));

        // The WebView's manager wraps the app's client, which still gets the page's callbacks after the SDK's.
        WebViewManager manager = manager(webView, false);
        WebClientWrapper wrapper = (WebClientWrapper) UrlLauncher.getViewClient(webView);
        assertSame(appClient, wrapper.getWebViewClient());
        WebViewCallback listener = mock(WebViewCallback.class);
        manager.addListener(listener);
        // Makes Robolectric's loadUrl call onPageStarted and onPageFinished on the current client,
        // which is now the wrapper.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl("https://ads.example/page");
        // The main looper's plain messages wait behind the layout's barrier until the next frame.
        ViewTests.frames(1);
        // One load gives the listener two onRenderReady calls, and the app's client still sees the
        // page start and finish.
        verify(listener, times(2)).onRenderReady(webView);
        verify(appClient).onPageStarted(eq(webView), eq("https://ads.example/page"), any());
        verify(appClient).onPageFinished(webView, "https://ads.example/page");

        // A navigation to the bridge's scheme is the page's message: taken, and not the app's.
        assertTrue(wrapper.shouldOverrideUrlLoading(webView, SCHEME + "cmd?payload"));
        verify(listener).onJavascriptResult(webView, SCHEME, "cmd?payload");
        verify(appClient, never()).shouldOverrideUrlLoading(any(WebView.class), anyString());

        // A page load told by the page's prompt(): the SDK's chrome client, which the proxy would call first, hands it to
        // the observer, which stops at the keys of its event.
        manager.addListener(new WebViewBridge.BridgeCallback<>(observer));
        try {
            // The chrome client is built on the manager directly. The prompt's message carries the
            // page URL, and the result is null.
            new ChromeProgressClient(manager).onJsPrompt(webView, "https://ads.example", "https://ads.example/page", "", null);
            fail();
        } catch (LinkageError expected) {
            assertEquals("onPageLoaded", ViewTests.stopOf(expected).getMethodName());
        }
        verifyNoInteractions(delegate);

        // The tracker's delegate, which the built-in sets, names the campaign's event through its own emptied decoder.
        try {
            // This fails with a StringIndexOutOfBoundsException, not the
            // ArrayIndexOutOfBoundsException of the observer's decodeString, which tells the two
            // apart.
            new WebViewJsDispatcher(context, true).trackDrag(new JSONObject(), webView, null, activity);
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            assertEquals("decodeString", ViewTests.stopOf(expected).getMethodName());
        }
    }

    @Test
    public void navigationsOtherThanTheBridgesGoToTheAppsClientOrOutToTheSystemWhenTheAppHasNone() throws Exception {
        WebView withClient = new WebView(activity);
        AppClient appClient = mock(AppClient.class);
        // The app's client claims every navigation it is asked about.
        when(appClient.shouldOverrideUrlLoading(any(WebView.class), anyString())).thenReturn(true);
        withClient.setWebViewClient(appClient);
        WebViewCallback listener = mock(WebViewCallback.class);
        manager(withClient, true).addListener(listener);
        WebViewClient wrapper = UrlLauncher.getViewClient(withClient);

        // The SDK hears the navigation, then the app's client decides, even when navigations are to be intercepted.
        assertTrue(wrapper.shouldOverrideUrlLoading(withClient, "https://ads.example/next"));
        verify(listener).onPageLoadedWithState(withClient, "https://ads.example/next", false);
        verify(appClient).shouldOverrideUrlLoading(withClient, "https://ads.example/next");
        // No intent went out, because the app's client kept the navigation.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without a client of the app's, an intercepted navigation is handed to the app that views the URL.
        WebView intercepted = new WebView(activity);
        // This WebView never gets a client of the app's own.
        manager(intercepted, true);
        assertTrue(UrlLauncher.getViewClient(intercepted).shouldOverrideUrlLoading(intercepted, "https://ads.example/out"));
        // getNextStartedActivity removes the intent it returns, so the null check further down
        // sees only later starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://ads.example/out"), started.getData());

        // Else the WebView loads it itself.
        WebView kept = new WebView(activity);
        manager(kept, false);
        // false lets the WebView load the URL itself, because navigations are not intercepted and
        // the app has no client.
        assertFalse(UrlLauncher.getViewClient(kept).shouldOverrideUrlLoading(kept, "https://ads.example/in"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onlyMainFrameNavigationsToAnAllowedUrlPrefixBecomeEvents() throws Exception {
        WebView webView = new WebView(activity);
        ViewEventListener delegate = mock(ViewEventListener.class);
        WebViewCallback allowList = new WebViewBridge.BridgeCallback<>(observer(Arrays.asList("https://ads.example/", "https://cdn.example/"), true, delegate));

        // Both calls stay silent. The first URL contains an allowed prefix but does not start with
        // one, and the second observer was made with its last init flag false.
        allowList.onPageLoadedWithState(webView, "https://other.example/ads.example/", true);
        new WebViewBridge.BridgeCallback<>(observer(null, false, delegate)).onPageLoadedWithState(webView, "https://ads.example/page", true);
        verifyNoInteractions(delegate);

        // An allowed URL, or any URL when there is no list, makes a navigation event, whose keys are decoded from emptied data.
        for (WebViewCallback sends : Arrays.asList(allowList, new WebViewBridge.BridgeCallback<>(observer(new ArrayList<String>(), true, delegate)))) {
            try {
                // This URL starts with the second allowed prefix.
                sends.onPageLoadedWithState(webView, "https://cdn.example/page", false);
                fail();
            } catch (LinkageError expected) {
                assertEquals("sendNavigationEvent", ViewTests.stopOf(expected).getMethodName());
            }
        }
    }

    @Test
    public void aBridgeUrlIsSplitIntoCommandAndPayloadAndTheSdksFailuresAreReportedBeforeTheAppsClientDecides() throws Exception {
        WebView webView = new WebView(activity);
        AppClient appClient = mock(AppClient.class);
        webView.setWebViewClient(appClient);
        // A non-intercepting manager whose listener is an observer that never attached.
        manager(webView, false).addListener(new WebViewBridge.BridgeCallback<>(observer(null, true, mock(ViewEventListener.class))));
        WebViewClient wrapper = UrlLauncher.getViewClient(webView);
        // Clears earlier logs so the count below holds only this test's reports.
        ShadowLog.clear();

        // The empty command asks the observer to report the page again: it has no session, its attach having stopped.
        // A named command is compared with names decoded from emptied data; a message without "?" has no command.
        for (String message : Arrays.asList("?", "cmd?%7B%7D", "cmd")) {
            // Each SDK step throws, the wrapper logs the failure, and then the app's client is
            // asked. Its unstubbed mock answers false, and the wrapper returns that. In the first
            // test, by contrast, a bridge URL returned true and the app's client was never asked.
            assertFalse(wrapper.shouldOverrideUrlLoading(webView, SCHEME + message));
            verify(appClient).shouldOverrideUrlLoading(webView, SCHEME + message);
        }
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag(WebClientWrapper.class.getSimpleName());
        // There is one report per message, logged under the wrapper's simple class name in loop
        // order. The second message's payload, %7B%7D, is {} percent-encoded.
        assertEquals(3, reports.size());
        assertEquals("trackIfReady", ViewTests.stopOf(reports.get(0).throwable).getMethodName());
        assertEquals("decryptWithTable", ViewTests.stopOf(reports.get(1).throwable).getMethodName());
        assertTrue(reports.get(2).throwable instanceof StringIndexOutOfBoundsException);
        assertEquals("onJavascriptResult", ViewTests.stopOf(reports.get(2).throwable).getMethodName());
    }

    @Test
    public void aBridgeRunsItsScriptInEachRenderedWebViewAndDetachAllUnhooksEveryManager() throws Exception {
        WebViewObserver bridge = new WebViewObserver();
        bridge.init("send('', document.title);", null, true, false, true);
        WebView first = new WebView(activity);
        WebView second = new WebView(activity);
        // Both WebViews are attached the same way, each with its own manager and listener.
        WebViewManager firstManager = attach(bridge, first);
        WebViewManager secondManager = attach(bridge, second);

        // A rendered page gets the config's script, whose send() navigates to the bridge's scheme (quoted as JSON).
        secondManager.onRenderReady(second);
        assertNull(shadowOf(first).getLastEvaluatedJavascript());
        // The script is wrapped in a function whose send argument builds command?payload under the
        // scheme and assigns it to window.location.href. That navigation comes back through the
        // wrapper's shouldOverrideUrlLoading, like the first test's bridge URL.
        assertEquals("(function(send){send('', document.title);\n})(function(command,payload){window.location.href="
                + "\"sdkbridge:\\/\\/\"+command+'?'+payload;});", shadowOf(second).getLastEvaluatedJavascript());

        // Detached, neither manager calls the bridge: it would look up its emptied sessions and throw.
        bridge.detachAll();
        firstManager.onRenderReady(first);
        secondManager.onRenderReady(second);
        // Only first is checked, because second's last evaluated script is still the one from
        // before the detach and could not show a new run.
        assertNull(shadowOf(first).getLastEvaluatedJavascript());
    }
}
