package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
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
        Sdk.setAdListener(listener);

        // A campaign's script reports the display to the reporter that the start makes after the Config; the start
        // stops at the PageLoader before it, so there is none.
        BridgeContext campaign = Scripts.campaign(Scripts.chain("campaign", null), mock(AdListener.class));
        try {
            Scripts.run("reportAdDisplayed({adNetwork: \"net\", adType: 2});", campaign);
            fail();
        } catch (NullPointerException noReporter) {
            assertEquals("reportAdDisplayed", ViewTests.stopOf(noReporter).getMethodName());
        }

        // Made by hand, the reporter cannot initialize: its static list of event names is hidden.
        Config dispatcher = mock(Config.class);
        AdConfig core = new AdConfig(dispatcher);
        try {
            new AdEventReporter(RuntimeEnvironment.getApplication(), ThreadPool.getMainHandler(), core);
            fail();
        } catch (LinkageError stop) {
            assertTrue(stop.toString(), stop instanceof ExceptionInInitializerError || stop instanceof NoClassDefFoundError);
        }
        verifyNoInteractions(listener);

        // What the reporter's posted task hands on (AdEventBase.dispatch) first gets the device's and the ad's state,
        // whose keys are hidden; past that, the upload core makes each event and, after the report, the receivers get it.
        EventReceiver receiver = mock(EventReceiver.class);
        core.addReceiver(receiver);
        AdEventBase reporter = new AdEventBase(core, new DeviceInfoCollector(RuntimeEnvironment.getApplication(), null)) {
        };
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> reporter.dispatch("display", new JSONObject()));
        core.report("display", new JSONObject().put("adNetwork", "net").put("adType", 2));
        core.report("close", new JSONObject().put("adNetwork", "net").put("adType", 2).put("timestamp", 7L));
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
        assertNotEquals(display.getString("uuid"), close.getString("uuid"));

        // After the retry delay the upload begins: it orders the two records by their time, read under a hidden key,
        // and stops; nothing went to the server.
        assertUploadStops(core, core.getRetryDelay());
        verify(dispatcher, never()).load(any(), any(), any());
    }

    @Test
    public void theUploadWaitsTheRetryDelayAfterTheLastEventOrGoesAtOnceWhenTwentyCame() throws Exception {
        AdConfig core = new AdConfig(mock(Config.class));
        core.report("first", new JSONObject());
        ShadowLooper.idleMainLooper(core.getRetryDelay() - 1, TimeUnit.MILLISECONDS);
        core.report("second", new JSONObject());
        ShadowLooper.idleMainLooper(core.getRetryDelay() - 1, TimeUnit.MILLISECONDS);
        assertUploadStops(core, 1);

        for (int i = 0; i < 19; i++) {
            core.report("more", new JSONObject());
            ShadowLooper.idleMainLooper();
        }
        core.report("twentieth", new JSONObject());
        assertUploadStops(core, 0);
    }

    @Test
    public void aRecordIsKnownByItsUuidWhileItsOrderAndTrimmingReadHiddenStrings() throws Exception {
        EventRecord first = new EventRecord(new DataItem("1", new JSONObject().put("a", "x")));
        EventRecord again = new EventRecord(new DataItem("1", new JSONObject().put("a", "y")));
        EventRecord other = new EventRecord(new DataItem("2", new JSONObject().put("a", "x")));
        assertEquals(first, again);
        assertNotEquals(first, other);

        try {
            first.compareTo(other);
            fail();
        } catch (StringIndexOutOfBoundsException hidden) {
            // The time and the priority are read under hidden keys.
        }

        new EventRecord(new DataItem("3", null)).report(3);
        try {
            first.report(3);
            fail();
        } catch (LinkageError hidden) {
            // The keys that keep their length are StringDecoder2's, which cannot initialize.
        }
        try {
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
        OverlayHost.getInstance().attach(container);
        View overlay = container.getChildAt(0);
        assertTrue(overlay instanceof TouchInterceptLayout);

        container.addView(new View(activity));
        container.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 100, 100);
        assertSame(overlay, container.getChildAt(1));

        long now = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now - 5, now - 5, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(now - 5, OverlayHost.getInstance().getState().getTime());
        container.dispatchTouchEvent(MotionEvent.obtain(now - 5, now, MotionEvent.ACTION_MOVE, 6, 6, 0));
        assertEquals(now - 5, OverlayHost.getInstance().getState().getTime());
    }
}
