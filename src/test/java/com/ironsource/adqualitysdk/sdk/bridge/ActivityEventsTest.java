/*
 * Robolectric tests of foreground and background tracking: ForegroundMonitor's delayed background
 * report, how a quick resume stops that report, and FrameTicker pausing while the app is away.
 * setUp starts ActivityHolder on the test application, builds a campaign context with no
 * AdListener and an activity taken through setup, then advances one frame, so each test starts
 * with a resumed activity and one frame already passed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityEventsTest {
    private BridgeContext context;
    private ActivityController<Activity> controller;

    @Before
    public void setUp() throws Exception {
        ViewTests.setUp();
        ActivityHolder.getInstance().start(RuntimeEnvironment.getApplication());
        context = Scripts.campaign(Scripts.chain("campaign", null), null);
        controller = Robolectric.buildActivity(Activity.class).setup();
        ViewTests.frames(1);
    }

    /**
     * Checks only where the exception came from: the frame that ViewTests.stopOf returns must be
     * ActivityEventHandler's decodeString.
     */
    private static void assertStoppedInTheEventName(RuntimeException error) {
        StackTraceElement stop = ViewTests.stopOf(error);
        assertEquals(ActivityEventHandler.class.getName() + ".decodeString", stop.getClassName() + "." + stop.getMethodName());
    }

    @Test
    public void anActivityGoingToTheBackgroundAndBackIsSeenByTheMonitorAndSentOn() {
        Activity activity = controller.get();
        ActivityEventCallback callback = mock(ActivityEventCallback.class);
        ForegroundMonitor monitor = new ForegroundMonitor(callback);
        controller.pause().saveInstanceState(new Bundle()).stop();
        // After 499 ms there is no background report yet; the next 1 ms reaches 500 ms and fires
        // it, which pins the delay at exactly half a second.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        verify(callback, never()).onBackground(any());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        verify(callback).onBackground(activity);
        // The foreground report is checked straight after the resume, without advancing the
        // looper.
        controller.restart().start().resume();
        verify(callback).onForeground(activity);
        // The test's own monitor is disposed before the campaign's monitor is started by the
        // script.
        monitor.dispose();

        // The campaign's monitor hands them to ActivityEventHandler, which names the event through an emptied decoder.
        Scripts.run("watchForeground();", context);
        controller.pause();
        try {
            // The pause's 500 ms wait reaches the handler, and the StringIndexOutOfBoundsException
            // comes out of the looper.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            assertStoppedInTheEventName(expected);
        }
        try {
            // The resume reaches the handler at once and raises the same exception from the same
            // place.
            controller.resume();
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            assertStoppedInTheEventName(expected);
        }
    }

    @Test
    public void aPauseThatAResumeFollowsWithinHalfASecondIsNoBackground() {
        ActivityEventCallback callback = mock(ActivityEventCallback.class);
        new ForegroundMonitor(callback);
        controller.pause();
        // 300 ms is under the 500 ms delay, so the resume comes first; the further 1000 ms shows
        // no background or foreground report ever fires.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        controller.resume();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        verifyNoInteractions(callback);
    }

    @Test
    public void theFrameTickerStopsInTheBackgroundAndTicksAgainInTheForeground() {
        int[] ticks = {0};
        FrameTicker.getInstance().start();
        // The listener counts ticks in a one-element array, because a lambda cannot change a local
        // int.
        FrameTicker.getInstance().addListener(() -> ticks[0]++);
        ViewTests.frames(3);
        // Three frames must yield at least two ticks.
        assertTrue(ticks[0] >= 2);

        controller.pause().stop();
        int stopped = ticks[0];
        ViewTests.frames(3);
        // With the activity stopped, three more frames add no tick.
        assertEquals(stopped, ticks[0]);

        controller.restart().start().resume();
        ViewTests.frames(3);
        // Once the activity is back in front, frames produce ticks again.
        assertTrue(ticks[0] > stopped);
    }
}
