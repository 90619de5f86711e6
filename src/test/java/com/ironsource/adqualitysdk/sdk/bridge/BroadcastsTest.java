/*
 * Tests the script functions that make broadcast receivers, register them and send local
 * broadcasts, and the LocalBroadcastDispatcher that delivers those broadcasts. setUp resets the
 * dispatcher singleton and builds a campaign context. It also reads the chain's own CampaignConfig
 * by reflection, so tests can put mock functions into its rules. A receiver made by createReceiver
 * looks its function up there. On each Intent it calls that function with the receiver, the
 * context, the Intent and any extra arguments, either at once or once the main looper is idled.
 * Where a script step stops at a hidden name, the test performs the rest of that step by hand and
 * checks through stops where the run ended.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BroadcastsTest {
    private Application app;
    private BridgeContext context;
    private CampaignConfig config;
    private LocalBroadcastDispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        // The dispatcher is a singleton that outlives a test in Robolectric's sandbox; each test starts it afresh.
        java.lang.reflect.Field instance = LocalBroadcastDispatcher.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the static field null, the next getInstance builds a new dispatcher, so no receiver
        // registered by an earlier test is still there.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        dispatcher = LocalBroadcastDispatcher.getInstance(app);
        ConfigChain chain = Scripts.chain("campaign", null);
        context = Scripts.campaign(chain, mock(AdListener.class));
        // own is a private field of ConfigChain, so the config whose rules the tests fill is read
        // by reflection; the cast expects a CampaignConfig there.
        java.lang.reflect.Field own = ConfigChain.class.getDeclaredField("own");
        own.setAccessible(true);
        config = (CampaignConfig) own.get(chain);
    }

    // A script function of the campaign; its constructor reads its JSON through an emptied decoder, so a mock stands for it.
    private FunctionCall function(String name) {
        FunctionCall function = mock(FunctionCall.class);
        // Every call returns a ScriptValue with a null value, so a caller that reads the result
        // always gets one.
        when(function.call(any(), any(), anyList())).thenReturn(new ScriptValue(null));
        // Putting the mock under this name is what lets createReceiver('name', ...) and other
        // lookups by name find it.
        config.getRules().put(name, function);
        return function;
    }

    private List<Object> argsOf(FunctionCall function) {
        ArgumentCaptor<List> args = ArgumentCaptor.forClass(List.class);
        // verify with no count demands exactly one call with this campaign as second argument, so
        // argsOf fails if the function ran twice or never.
        verify(function).call(any(), eq(context), args.capture());
        return args.getValue();
    }

    /** The frames of this package where a run stopped, innermost first, as Class.method. */
    private static List<String> stops(Throwable error) {
        List<String> stops = new ArrayList<>();
        for (StackTraceElement frame : error.getStackTrace()) {
            // Frames outside the bridge package, such as JUnit, Robolectric or java.lang frames,
            // are skipped.
            if (frame.getClassName().startsWith(BroadcastSender.class.getPackage().getName())) {
                // The simple class name is what follows the last dot, so a frame in the bridge
                // package's ReceiverBridge class and its decodeString method becomes
                // "ReceiverBridge.decodeString".
                stops.add(frame.getClassName().substring(frame.getClassName().lastIndexOf('.') + 1) + "." + frame.getMethodName());
            }
        }
        return stops;
    }

    @Test
    public void aLocalBroadcastRunsTheFunctionOfTheReceiverAScriptMade() throws Exception {
        FunctionCall onBroadcast = function("onBroadcast");
        IntentFilter filter = new IntentFilter("ad.shown");
        Map<String, Object> args = new HashMap<>();
        args.put("context", app);
        args.put("filter", filter);
        args.put("event", new JSONObject().put("network", "n"));
        // createReceiver takes the function's name, a flag and extra arguments; 'banner' is passed
        // through and is the last argument in the call checked at the end.
        Object receiver = Scripts.run("return createReceiver('onBroadcast', true, 'banner');", args, context);
        args.put("receiver", receiver);

        // registerReceiver finds the broadcast manager and its method by hidden names: it stops at the first one.
        RuntimeException hidden = assertThrows(RuntimeException.class,
                () -> Scripts.run("registerReceiver(context, receiver, filter);", args, context));
        // Only the four innermost frames are compared, so the interpreter frames above
        // registerReceiver do not affect the test.
        assertEquals(Arrays.asList("ReceiverBridge.decodeString", "ReceiverBridge.findTargetClass", "ReceiverBridge.invokeWithContext",
                "ReceiverFunctions.registerReceiver"), stops(hidden).subList(0, 4));
        // What ReceiverBridge.registerReceiver does past its hidden name: the manager's method, found and called by reflection.
        List<Object> registration = Arrays.asList(receiver, filter);
        // findMethod picks the dispatcher's registerReceiver that fits these two arguments;
        // calling it registers the script's receiver for "ad.shown".
        MemberMerger.findMethod(dispatcher, "registerReceiver", registration).invoke(dispatcher, receiver, filter);

        // sendLocalBroadcast puts the event under a hidden extra's name (StringDecoder2, whose tables are empty).
        LinkageError payloadKey = assertThrows(LinkageError.class,
                () -> Scripts.run("sendLocalBroadcast('ad.shown', event);", args, context));
        // Only the innermost frame is checked: the run ends inside BroadcastSender.send.
        assertEquals("BroadcastSender.send", stops(payloadKey).get(0));
        Intent intent = new Intent("ad.shown");
        // The same action is sent straight to the dispatcher, with no event payload, to carry on
        // past the failed send.
        dispatcher.sendBroadcast(intent);

        // sendBroadcast only queues delivery: the function has not run before the main looper is
        // idled.
        verify(onBroadcast, never()).call(any(), any(), anyList());
        ShadowLooper.idleMainLooper();
        // The context the receiver got is the application the dispatcher was built with.
        assertEquals(Arrays.asList(receiver, app, intent, "banner"), argsOf(onBroadcast));
    }

    @Test
    public void aReceiverRunsItsFunctionAtOnceOrPostsItToTheMainThread() {
        FunctionCall now = function("now");
        FunctionCall later = function("later");
        BroadcastReceiver atOnce = (BroadcastReceiver) Scripts.run("return createReceiver('now', true);", context);
        // With false the call is posted to the main looper, and the trailing 1 becomes the
        // function's last argument.
        BroadcastReceiver posted = (BroadcastReceiver) Scripts.run("return createReceiver('later', false, 1);", context);
        Intent intent = new Intent("ad.shown");

        // The true receiver calls its function inside onReceive, so now is verified with no
        // idling.
        atOnce.onReceive(app, intent);
        posted.onReceive(app, intent);
        assertEquals(Arrays.asList(atOnce, app, intent), argsOf(now));
        verify(later, never()).call(any(), any(), anyList());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(posted, app, intent, 1), argsOf(later));
    }

    /** A receiver that notes each Intent it gets and whether it got it on the main thread. */
    private static final class Recorder extends BroadcastReceiver {
        final List<String> received = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            // " off main" is appended when onReceive runs on another thread, so a delivery on the
            // wrong thread shows up in the list comparisons.
            received.add(intent.getAction() + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
        }
    }

    @Test
    public void theDispatcherDeliversOnTheMainLooperToTheMatchingFiltersOfReceiversStillRegistered() throws Exception {
        Recorder shown = new Recorder();
        Recorder both = new Recorder();
        Recorder gone = new Recorder();
        dispatcher.registerReceiver(shown, new IntentFilter("ad.shown"));
        dispatcher.registerReceiver(both, new IntentFilter("ad.shown"));
        // A second filter for the same receiver adds another action rather than replacing the
        // first registration.
        dispatcher.registerReceiver(both, new IntentFilter("ad.closed"));
        dispatcher.registerReceiver(gone, new IntentFilter("ad.shown"));
        // getInstance returns the existing dispatcher while the instance field is set.
        assertSame(dispatcher, LocalBroadcastDispatcher.getInstance(app));

        // Sending from a background thread checks that delivery still happens on the main looper,
        // since no entry ends in " off main"; "ad.clicked" matches no filter.
        Thread sender = new Thread(() -> {
            dispatcher.sendBroadcast(new Intent("ad.shown"));
            dispatcher.sendBroadcast(new Intent("ad.closed"));
            dispatcher.sendBroadcast(new Intent("ad.clicked"));
        });
        sender.start();
        sender.join();
        // gone is removed after the sends but before the looper runs and gets nothing, so delivery
        // goes to the receivers registered at delivery time, not at send time.
        dispatcher.unregisterReceiver(gone);
        assertEquals(0, shown.received.size() + both.received.size());
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("ad.shown"), shown.received);
        assertEquals(Arrays.asList("ad.shown", "ad.closed"), both.received);
        assertEquals(Arrays.asList(), gone.received);

        // Unregistering drops both of both's filters: the next "ad.shown" reaches only shown, and
        // both stays at two entries.
        dispatcher.unregisterReceiver(both);
        dispatcher.sendBroadcast(new Intent("ad.shown"));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("ad.shown", "ad.shown"), shown.received);
        assertEquals(2, both.received.size());
    }
}
