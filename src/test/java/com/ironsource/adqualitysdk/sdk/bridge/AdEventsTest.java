/*
 * Robolectric tests of ad event reporting and upload through AdConfig. Events reported to the core
 * reach its receivers after a looper pass, and an upload waits one retry delay after the last
 * event or starts at once at twenty events. The events address comes from the config URL, and a
 * 2xx answer removes records while a failure retries after the delay. Where the code reaches
 * hidden-key reads, the tests fix the exception type and the place where it stops rather than any
 * result. They also cover EventRecord identity by uuid and the touch overlay staying on top.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {

    // The upload began: it stopped in the upload core, whose log tag for the failure is a hidden string.
    private static void assertUploadStops(AdConfig core, long millis) {
        try {
            ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
            fail();
        } catch (ArrayIndexOutOfBoundsException hidden) {
            StackTraceElement stop = ViewTests.stopOf(hidden);
            assertTrue(String.valueOf(stop), stop.getClassName().startsWith(AdConfig.class.getName()) && stop.getMethodName().equals("decode"));
        }
    }

    @Test
    public void aDisplayThenACloseStopAtTheReportersHiddenNamesAndTheirUploadAtTheRecordsHiddenKeys() throws Exception {
        ISAdQualityAdListener listener = mock(ISAdQualityAdListener.class);
        // The listener is set so the test can show later that the failed attempts never called it.
        Sdk.setAdListener(listener);

        // A campaign's script reports the display to the reporter that the start makes after the Config; the start
        // stops at the PageLoader before it, so there is none.
        BridgeContext campaign = Scripts.campaign(Scripts.chain("campaign", null), mock(AdListener.class));
        try {
            // The script call fails with a NullPointerException inside reportAdDisplayed, because
            // no reporter exists.
            Scripts.run("reportAdDisplayed({adNetwork: \"net\", adType: 2});", campaign);
            fail();
        } catch (NullPointerException noReporter) {
            assertEquals("reportAdDisplayed", ViewTests.stopOf(noReporter).getMethodName());
        }

        // Made by hand, the reporter cannot initialize: its static list of event names is hidden.
        Config dispatcher = mock(Config.class);
        AdConfig core = new AdConfig(dispatcher);
        try {
            // Either error type is accepted: the first attempt to initialize a class gives
            // ExceptionInInitializerError, and later attempts in the same JVM give
            // NoClassDefFoundError.
            new AdEventReporter(RuntimeEnvironment.getApplication(), ThreadPool.getMainHandler(), core);
            fail();
        } catch (LinkageError stop) {
            assertTrue(stop.toString(), stop instanceof ExceptionInInitializerError || stop instanceof NoClassDefFoundError);
        }
        // Neither failure reached the app's listener.
        verifyNoInteractions(listener);

        // What the reporter's posted task hands on (AdEventBase.dispatch) first gets the device's and the ad's state,
        // whose keys are hidden; past that, the upload core makes each event and, after the report, the receivers get it.
        EventReceiver receiver = mock(EventReceiver.class);
        // The receiver is attached before any report, so it must get both events.
        core.addReceiver(receiver);
        AdEventBase reporter = new AdEventBase(core, new DeviceInfoCollector(RuntimeEnvironment.getApplication(), null)) {
        };
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> reporter.dispatch("display", new JSONObject()));
        // The core takes payloads directly: the event name lands in the "name" field and the
        // payload's own fields are kept.
        core.report("display", new JSONObject().put("adNetwork", "net").put("adType", 2));
        // A given timestamp survives (close keeps 7), while display, which had none, gets a
        // positive time.
        core.report("close", new JSONObject().put("adNetwork", "net").put("adType", 2).put("timestamp", 7L));
        // Delivery is posted to the main looper, so nothing arrives before the looper is idled.
        verify(receiver, never()).onEventReceived(any());
        ShadowLooper.idleMainLooper();
        ArgumentCaptor<JSONObject> events = ArgumentCaptor.forClass(JSONObject.class);
        verify(receiver, times(2)).onEventReceived(events.capture());
        JSONObject display = events.getAllValues().get(0);
        JSONObject close = events.getAllValues().get(1);
        assertEquals("display", display.getString("name"));
        assertEquals("close", close.getString("name"));
        assertEquals("net", close.getString("adNetwork"));
        assertEquals(2, close.getInt("adType"));
        assertEquals(7L, close.getLong("timestamp"));
        assertTrue(display.getLong("timestamp") > 0);
        // Each event gets its own uuid.
        assertNotEquals(display.getString("uuid"), close.getString("uuid"));

        // After the retry delay the upload begins: it orders the two records by their time, read under a hidden key,
        // and stops; nothing went to the server.
        assertUploadStops(core, core.getRetryDelay());
        // load is never called, because the stop comes before any request is sent.
        verify(dispatcher, never()).load(any(), any(), any());
    }

    @Test
    public void theUploadWaitsTheRetryDelayAfterTheLastEventOrGoesAtOnceWhenTwentyCame() throws Exception {
        AdConfig core = new AdConfig(mock(Config.class));
        core.report("first", new JSONObject());
        // After one retry delay minus 1 ms, the first event's upload is not yet due.
        ShadowLooper.idleMainLooper(core.getRetryDelay() - 1, TimeUnit.MILLISECONDS);
        // The second event restarts the wait: another delay minus 1 ms passes with no upload, and
        // only the final 1 ms starts it.
        core.report("second", new JSONObject());
        ShadowLooper.idleMainLooper(core.getRetryDelay() - 1, TimeUnit.MILLISECONDS);
        assertUploadStops(core, 1);

        // Nineteen reports with the looper idled after each; idling runs only due tasks, so no
        // delayed upload starts here.
        for (int i = 0; i < 19; i++) {
            core.report("more", new JSONObject());
            ShadowLooper.idleMainLooper();
        }
        core.report("twentieth", new JSONObject());
        // The twentieth report starts the upload without any time passing.
        assertUploadStops(core, 0);
    }

    // The waiting records of the core's store. A reported event's record stops at its trimming (StringDecoder2); one
    // without a payload is not trimmed, and one alone is not ordered, so it takes the upload on to the server's answer.
    @SuppressWarnings("unchecked")
    private static List<EventRecord> waitingWithoutPayload(AdConfig core) throws Exception {
        // Reaches AdConfig's private store and its ItemLoader's records list by reflection; the
        // returned list is the core's own object, so later checks see the core's changes.
        Field store = AdConfig.class.getDeclaredField("store");
        store.setAccessible(true);
        Field records = ItemLoader.class.getDeclaredField("records");
        records.setAccessible(true);
        List<EventRecord> waiting = (List<EventRecord>) records.get(store.get(core));
        for (int i = 0; i < waiting.size(); i++) {
            // Each record is replaced by one with the same uuid and a null payload.
            waiting.set(i, new EventRecord(new DataItem(waiting.get(i).getSource().getUuid(), null)));
        }
        return waiting;
    }

    @Test
    public void theUploadGoesToTheEventsAddressOneAtATimeAndA2xxRemovesTheEventsWhileAFailureRetriesThemLater() throws Exception {
        String configUrl = SdkConfig.getInstance().getConfigUrl();
        // The config URL is swapped for the test and restored in finally, so other tests see the
        // original.
        SdkConfig.getInstance().setConfigUrl("https://config.example/sdk/config");
        try {
            Config dispatcher = mock(Config.class);
            AdConfig core = new AdConfig(dispatcher);
            core.report("first", new JSONObject());
            EventRecord first = waitingWithoutPayload(core).get(0);
            ShadowLooper.idleMainLooper(core.getRetryDelay(), TimeUnit.MILLISECONDS);
            ArgumentCaptor<EventCallback> answer = ArgumentCaptor.forClass(EventCallback.class);
            // The events address is the config URL with its last path segment changed:
            // .../sdk/config becomes .../sdk/events.
            verify(dispatcher).load(eq("https://config.example/sdk/events"), any(), answer.capture());

            // A second event while the upload runs waits for it.
            core.report("second", new JSONObject());
            // The list is fetched again so the second record also loses its payload; it is the
            // same list the checks below read.
            List<EventRecord> waiting = waitingWithoutPayload(core);
            ShadowLooper.idleMainLooper(core.getRetryDelay(), TimeUnit.MILLISECONDS);
            // Still only one load: a second upload does not start while the first one waits for
            // its answer.
            verify(dispatcher, times(1)).load(any(), any(), any());

            // A 204 counts as success: after the looper runs, the first record is gone and the
            // second record goes out as a new load.
            answer.getValue().onSuccess(new TrackingEvent("", 204, "", 0L));
            ShadowLooper.idleMainLooper();
            assertFalse(waiting.contains(first));
            verify(dispatcher, times(2)).load(any(), any(), answer.capture());

            // A 500 keeps the record (size stays 1), and the retry comes exactly one retry delay
            // later as the third load.
            answer.getValue().onSuccess(new TrackingEvent("", 500, "error", 0L));
            ShadowLooper.idleMainLooper(core.getRetryDelay() - 1, TimeUnit.MILLISECONDS);
            assertEquals(1, waiting.size());
            verify(dispatcher, times(2)).load(any(), any(), any());
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            verify(dispatcher, times(3)).load(any(), any(), any());
        } finally {
            SdkConfig.getInstance().setConfigUrl(configUrl);
        }
    }

    @Test
    public void aRecordIsKnownByItsUuidWhileItsOrderAndTrimmingReadHiddenStrings() throws Exception {
        EventRecord first = new EventRecord(new DataItem("1", new JSONObject().put("a", "x")));
        EventRecord again = new EventRecord(new DataItem("1", new JSONObject().put("a", "y")));
        EventRecord other = new EventRecord(new DataItem("2", new JSONObject().put("a", "x")));
        // first and again share uuid "1" with different payloads, so equality and a hash set of
        // size 1 show that the payload is ignored.
        assertEquals(first, again);
        assertEquals(1, new HashSet<>(Arrays.asList(first, again)).size());
        // A different uuid makes records unequal even with the same payload.
        assertNotEquals(first, other);

        try {
            first.compareTo(other);
            fail();
        } catch (StringIndexOutOfBoundsException hidden) {
            // The time and the priority are read under hidden keys.
        }

        // With a null payload, truncation has nothing to read and returns normally.
        new EventRecord(new DataItem("3", null)).truncateStrings(3);
        try {
            first.truncateStrings(3);
            fail();
        } catch (LinkageError hidden) {
            // The keys that keep their length are StringDecoder2's, which cannot initialize.
        }
        try {
            // The static helper is called directly with limit 3 and null as its third argument.
            JsonUtils.truncateStrings(new JSONObject().put("a", "long text"), 3, null);
            fail();
        } catch (ArrayIndexOutOfBoundsException hidden) {
            // The trimming itself reads hidden strings too.
        }
    }

    @Test
    public void aPressThroughTheOverlayStartsANewTouchStateAndTheOverlayStaysOnTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // attach adds the overlay as the container's first child.
        OverlayHost.getInstance().attach(container);
        View overlay = container.getChildAt(0);
        assertTrue(overlay instanceof TouchInterceptLayout);

        // A view added later would normally lie above the overlay.
        container.addView(new View(activity));
        container.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 100, 100);
        // After layout the overlay is child 1, the last one, so it is drawn above the new view and
        // gets touches first.
        assertSame(overlay, container.getChildAt(1));

        long now = SystemClock.uptimeMillis();
        // A DOWN stamped now - 5 starts a touch state with that time.
        container.dispatchTouchEvent(MotionEvent.obtain(now - 5, now - 5, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(now - 5, OverlayHost.getInstance().getState().getTime());
        // The MOVE, stamped now, leaves the state's time at now - 5, so only the DOWN began a new
        // state.
        container.dispatchTouchEvent(MotionEvent.obtain(now - 5, now, MotionEvent.ACTION_MOVE, 6, 6, 0));
        assertEquals(now - 5, OverlayHost.getInstance().getState().getTime());
    }
}
