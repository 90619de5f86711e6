/*
 * Drives the SDK's start, config handling, event posting, address fallback and network readiness
 * under Robolectric, checking what state each step leaves before the run ends in a LinkageError.
 * assertStopsIn ties each such error to the class where it arose by searching its full printed
 * trace. Tests that use Backend serve fixed answers and read back the requests it received, so
 * each test sees only its own traffic.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import backend.Backend;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoadTest {
    /**
     * The Robolectric application, fresh for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // A class whose static strings are hidden cannot initialize: ExceptionInInitializerError, then NoClassDefFoundError.
    private static void assertStopsIn(String className, LinkageError stop) {
        // The printed trace includes every cause, so a class named only in the
        // ExceptionInInitializerError cause still matches.
        StringWriter trace = new StringWriter();
        stop.printStackTrace(new PrintWriter(trace));
        // The package-qualified class name followed by a dot must appear, so a frame in a class
        // whose name only starts the same way does not count.
        assertTrue(trace.toString(), trace.toString().contains("bridge." + className + "."));
    }

    @Test
    public void theStartTakesItsSettingsAndStopsAtThePageLoadersHiddenLabel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (Backend backend = new Backend().serve("/config", 200, "{}")) {
            // The start makes the host, then the Config and its PageLoader, whose static log label is a hidden string:
            // PageLoader cannot initialize (ExceptionInInitializerError, then NoClassDefFoundError).
            try {
                // The start ends in a LinkageError raised from PageLoader.
                Sdk.start(activity, backend.url("/config"), "secret");
                fail();
            } catch (LinkageError stop) {
                assertStopsIn("PageLoader", stop);
            }
            // The config address and secret are stored before that error, but the SDK is left
            // disabled.
            assertEquals(backend.url("/config"), Sdk.getConfig().getConfigUrl());
            assertEquals("secret", Config.getSecret());
            assertFalse(Sdk.getInstance().isEnabled());

            // With no Config, the host's fetch of a template has nothing to go through, and nothing reached the server.
            ErrorListener listener = mock(ErrorListener.class);
            // formatString returns null and the server's request log stays empty.
            assertNull(new AdHost().formatString(backend.url("/template"), null, listener));
            assertEquals(Collections.emptyList(), backend.received());

            // When the config arrives, the start looks up the app's network in Utils, whose keys are hidden strings.
            try {
                Sdk.getInstance().onConfig("{}");
                fail();
            } catch (LinkageError stop) {
                assertStopsIn("Utils", stop);
            }
            // The failed config handling leaves no tracker.
            assertNull(SdkManager.getInstance().getTracker());
        }
    }

    @Test
    public void aStartFromARunningActivityTakesItAsCurrentAndHearsItGoToTheBackground() throws Exception {
        // Resets ActivityHolder and the other singletons, so the current activity can only come
        // from this start.
        ViewTests.setUp();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            Sdk.start(controller.get(), null, "secret");
            fail();
        } catch (LinkageError stop) {
            assertStopsIn("PageLoader", stop);
        }
        assertSame(controller.get(), ActivityHolder.getInstance().getCurrent());
        // The host field is private, so it is read by reflection.
        Field host = Sdk.class.getDeclaredField("host");
        host.setAccessible(true);
        assertTrue(host.get(Sdk.getInstance()) instanceof AdHost);
        ActivityCallbacks callbacks = mock(ActivityCallbacks.class);
        ActivityHolder.getInstance().register(callbacks);
        // Pausing then stopping the only activity is reported as going to the background.
        controller.pause().stop();
        verify(callbacks).onBackground(controller.get());
    }

    @Test
    public void aLoadStopsAtThePageLoaderWhileItsRequestAndAnswerRunWithoutIt() throws Exception {
        try {
            // Constructing a PageLoader directly ends in the same LinkageError.
            new PageLoader(app);
            fail();
        } catch (LinkageError stop) {
            assertStopsIn("PageLoader", stop);
        }
        try (Backend backend = new Backend().serve("/events", 200, "{\"saved\":1}")) {
            JSONObject data = new JSONObject().put("event", "adShown");
            // The supplier POSTs the data's JSON to the address; the server log shows it as "POST
            // /events" followed by that JSON.
            TrackingEvent response = new JsonResultSupplier(data, backend.url("/events")).getResult();
            EventCallback callback = mock(EventCallback.class);
            // The notifier is queued on the main looper, so the callback runs only once that
            // looper is idled.
            ThreadPool.postToMain(new ResultNotifier(callback, response));
            verify(callback, never()).onSuccess(any());
            ShadowLooper.idleMainLooper();
            verify(callback).onSuccess(response);
            // The response keeps the server's status and body.
            assertEquals(200, response.getStatus().getCode());
            assertEquals("{\"saved\":1}", EventParser.getBody(response));
            assertEquals(Arrays.asList("POST /events " + data), backend.received());
        }
    }

    // FetchTask's own 403/404 rule cannot run (its first line needs the PageLoader, and its marker is a hidden string);
    // these are what it rests on: the status of a refused address, and the request's fall back on its next address.
    @Test
    public void aRefusedAddressGivesWayToTheNextThenToNone() throws Exception {
        // The CDN address answers 403 and the plain address 200, with any other path giving 404.
        Backend backend = new Backend().serve("/cdn/config", 403, "forbidden").serve("/config", 200, "{}");
        String first = backend.url("/cdn/config");
        TrackingEvent forbidden = EventParser.get(first);
        assertEquals(403, forbidden.getStatus().getCode());
        assertEquals("forbidden", EventParser.getBody(forbidden));
        assertEquals(404, EventParser.get(backend.url("/gone")).getStatus().getCode());

        // The pair holds the first address and its fallback.
        ServerRequest request = new ServerRequest(new ServerRequest.StringPair(first, backend.url("/config")));
        // One clear moves the request to the fallback while its key stays the first address.
        request.clear();
        assertEquals(backend.url("/config"), request.getUrl());
        assertEquals(first, request.getKey());
        assertEquals("{}", EventParser.getBody(EventParser.get(request.getUrl())));
        // A second clear leaves no address at all.
        request.clear();
        assertNull(request.getUrl());

        // Once the server is closed, the same request fails with an IOException.
        backend.close();
        try {
            EventParser.get(first);
            fail();
        } catch (IOException unreachable) {
        }
    }

    @Test
    public void theStoreAndTheRequestsWaitForTheNetwork() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // No active network means offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PageStore offline = new PageStore(app);
        ReadyListener waiting = mock(ReadyListener.class);
        offline.waitFor(waiting);
        offline.start();
        // Started while offline, the store stays not ready and tells no listener.
        assertFalse(offline.isReady());
        verify(waiting, never()).onReady();
        RequestManager requests = new RequestManager(app);
        RequestManager.Callback fetch = mock(RequestManager.Callback.class);
        requests.addCallback(fetch);
        // Adding a callback reports the current state at once, here false.
        verify(fetch).onStateChanged(false);

        // A connected Wi-Fi network makes the next store and start see the network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PageStore online = new PageStore(app);
        ReadyListener removed = mock(ReadyListener.class);
        online.waitFor(waiting);
        online.waitFor(removed);
        // A listener removed before start is not told.
        online.removeListener(removed);
        online.start();
        assertTrue(online.isReady());
        verify(waiting).onReady();
        verify(removed, never()).onReady();
        // Starting the manager reports true to the callback added earlier, and one added later
        // gets true at once.
        requests.start();
        verify(fetch).onStateChanged(true);
        RequestManager.Callback later = mock(RequestManager.Callback.class);
        requests.addCallback(later);
        verify(later).onStateChanged(true);

        // A broadcast of the change: its task stops at the action's name, a hidden string, and the state stays.
        try (MockedStatic<ThreadPool> pool = mockStatic(ThreadPool.class)) {
            offline.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ArgumentCaptor<Runnable> task = ArgumentCaptor.forClass(Runnable.class);
            pool.verify(() -> ThreadPool.postToBackground(task.capture()));
            try {
                task.getValue().run();
                fail();
            } catch (Exception hidden) {
                // Running the task ends in an UnsupportedEncodingException.
                assertTrue(hidden instanceof UnsupportedEncodingException);
            }
        }
        // The failed task leaves the offline store not ready.
        assertFalse(offline.isReady());
    }
}
