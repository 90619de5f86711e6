/*
 * Tests how a campaign's BridgeContext runs script functions. This covers events dispatched
 * through the AdLoader, function lookup up the ConfigChain and then in the script runtime's
 * globals, and built-ins for callbacks and delays. It also covers unknown names and functions that
 * throw. setUp builds a two-link chain, "campaign" over "base", and a campaign context on it. own
 * reads a link's private CampaignConfig so tests can put mock functions into its rules. Much of
 * the dispatch is posted to the main looper, so tests check that nothing ran, idle the looper with
 * ShadowLooper and then verify the calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CampaignRuntimeTest {
    private ConfigChain parent;
    private ConfigChain chain;
    private BridgeContext context;

    @Before
    public void setUp() {
        parent = Scripts.chain("base", null);
        chain = Scripts.chain("campaign", parent);
        context = Scripts.campaign(chain, null);
    }

    // A script function of the campaign; its constructor reads its JSON through an emptied decoder, so a mock stands for it.
    private FunctionCall addRule(CampaignConfig config, String name) {
        FunctionCall function = mock(FunctionCall.class);
        // Each mock returns a ScriptValue holding its own name, so a script that calls it gets
        // that name back as its value.
        when(function.call(any(), any(), anyList())).thenReturn(new ScriptValue(name));
        config.getRules().put(name, function);
        return function;
    }

    private CampaignConfig own(ConfigChain owner) throws Exception {
        java.lang.reflect.Field field = ConfigChain.class.getDeclaredField("own");
        field.setAccessible(true);
        return (CampaignConfig) field.get(owner);
    }

    @Test
    public void anEventRunsTheCampaignsFunction() throws Exception {
        FunctionCall onShown = addRule(own(chain), "adShown");
        List<Object> args = Arrays.asList((Object) "banner");

        // onEvent only queues the call: nothing runs until the looper is idled.
        context.onEvent("adShown", args);
        verify(onShown, never()).call(any(), any(), anyList());
        ShadowLooper.idleMainLooper();
        // The function gets the context's script runtime, the context and the same args list.
        verify(onShown).call(BridgeContext.getScriptRuntime(context), context, args);

        // This dispatch runs at once: the second call is counted with no idling.
        BridgeContext.dispatchEvent(context, "adShown", true, false, args);
        verify(onShown, times(2)).call(BridgeContext.getScriptRuntime(context), context, args);

        context.pause();
        // After pause the same dispatch makes no call, and the count stays at 2.
        BridgeContext.dispatchEvent(context, "adShown", true, false, args);
        verify(onShown, times(2)).call(any(), any(), anyList());
    }

    @Test
    public void theLoadersEventsReachEveryCampaignUntilItStops() throws Exception {
        AdLoader loader = context.getAdLoader();
        // A second campaign on the same loader but over the parent chain, so its lookups start at
        // "base" and find the base rule.
        BridgeContext other = new BridgeContext(loader, new Cache(), null, parent, new ExecutionContext(new HashMap<String, Object>(), null, true));
        loader.addListener(context);
        loader.addListener(other);
        FunctionCall inCampaign = addRule(own(chain), "adShown");
        FunctionCall inBase = addRule(own(parent), "adShown");
        List<Object> args = Arrays.asList((Object) "banner");
        // Registering the loader as the tracker is what lets the script's callHandler reach the
        // loader's listeners; the finally block clears it so later tests start with none.
        SdkManager.getInstance().setTracker(loader);
        try {
            loader.dispatchEvent("adShown", args);
            Scripts.run("callHandler('adShown', 'banner');", context);
            ShadowLooper.idleMainLooper();
            // Two calls each: one from loader.dispatchEvent and one from callHandler, both
            // delivered to every listener.
            verify(inCampaign, times(2)).call(BridgeContext.getScriptRuntime(context), context, args);
            verify(inBase, times(2)).call(BridgeContext.getScriptRuntime(other), other, args);

            loader.dispatchEvent("adShown", args);
            // The event dispatched just before stop is still queued, yet the counts stay at 2, so
            // stop drops queued events as well as later dispatches.
            loader.stop();
            ShadowLooper.idleMainLooper();
            loader.dispatchEvent("adShown", args);
            ShadowLooper.idleMainLooper();
            verify(inCampaign, times(2)).call(any(), any(), anyList());
            verify(inBase, times(2)).call(any(), any(), anyList());
        } finally {
            SdkManager.getInstance().setTracker(null);
        }
    }

    @Test
    public void theAdaptersVersionIsLookedUpInTheConfigOnlyWhenThereIsOne() {
        AdapterInstance versioned = mock(AdapterInstance.class);
        when(versioned.getVersion()).thenReturn("2.0");
        try {
            // An adapter with a version makes findAdapterMatch read the config, and the run stops
            // inside RemoteConfig.decodeCipher.
            new AdLoader(RuntimeEnvironment.getApplication(), new RemoteConfig("{}", null), null, new Cache(), versioned).findAdapterMatch();
            fail();
        } catch (Exception hidden) {
            assertEquals(RemoteConfig.class.getName() + ".decodeCipher", ViewTests.stopOf(hidden).getClassName() + "." + ViewTests.stopOf(hidden).getMethodName());
        }
        RemoteConfig config = spy(new RemoteConfig("{}", null));
        // A mocked AdapterInstance returns null from getVersion, so findAdapterMatch returns null
        // without ever calling findMatch.
        assertNull(new AdLoader(RuntimeEnvironment.getApplication(), config, null, new Cache(), mock(AdapterInstance.class)).findAdapterMatch());
        verify(config, never()).findMatch(any());
    }

    @Test
    public void scriptsCallBuiltInsAndCallbacksRunOnTheMainLooper() throws Exception {
        List<List<Object>> ticks = new ArrayList<>();
        FunctionCall onTick = mock(FunctionCall.class);
        when(onTick.call(any(), any(), anyList())).thenAnswer(call -> {
            // Each call's argument list is recorded as a fresh copy, so ticks holds exactly what
            // each call received.
            ticks.add(new ArrayList<>((List<Object>) call.getArgument(2)));
            return new ScriptValue(null);
        });
        own(chain).getRules().put("onTick", onTick);
        FunctionCall onEmit = mock(FunctionCall.class);
        when(onEmit.call(any(), any(), anyList())).thenReturn(new ScriptValue(new JSONObject()));
        own(chain).getRules().put("onEmit", onEmit);

        // The script binds onTick to a callback with the extra argument 5, schedules it 100 ms
        // ahead, subscribes onEmit, emits an event with a JSON payload and returns the callback.
        Object task = Scripts.run("cb = createCallback('onTick', 5);\n"
                + "dispatchWithDelay(cb, 100);\n"
                + "subscribe('onEmit');\n"
                + "emitEvent('shown', {id: 7});\n"
                + "return cb;", context);

        ArgumentCaptor<List> emitted = ArgumentCaptor.forClass(List.class);
        // emitEvent calls subscribers at once, with no idling; they get the event name and then
        // the payload as a JSONObject in which 7 is an int.
        verify(onEmit).call(any(), eq(context), emitted.capture());
        assertEquals("shown", emitted.getValue().get(0));
        assertEquals(7, ((JSONObject) emitted.getValue().get(1)).get("id"));

        // 99 ms of looper time leaves the callback pending; the next millisecond reaches 100 and
        // runs it once, with the callback itself and 5 as arguments.
        ShadowLooper.idleMainLooper(99, TimeUnit.MILLISECONDS);
        assertTrue(ticks.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(Arrays.asList(task, 5)), ticks);
    }

    @Test
    public void aCancelledCallbackDoesNotRun() throws Exception {
        FunctionCall onTick = addRule(own(chain), "onTick");
        // releaseOne after dispatchOne cancels the queued run before the looper is idled.
        Scripts.run("cb = createCallback('onTick'); dispatchOne(cb); releaseOne(cb);", context);
        ShadowLooper.idleMainLooper();
        verify(onTick, never()).call(any(), any(), anyList());

        Scripts.run("cb = createCallback('onTick'); invokeWithDelay(cb, 'x', 50);", context);
        // invokeWithDelay runs the callback exactly once when its 50 ms are up.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        verify(onTick).call(any(), any(), anyList());
    }

    @Test
    public void functionsAreFoundUpTheChainThenInTheConfigsGlobals() throws Exception {
        FunctionCall own = addRule(own(chain), "shared");
        FunctionCall inherited = addRule(own(parent), "shared");
        FunctionCall parentOnly = addRule(own(parent), "parentOnly");
        FunctionCall global = mock(FunctionCall.class);
        BridgeContext.getScriptRuntime(context).setVariable("global", global);

        // The campaign's own link wins over the parent's rule of the same name; a name only the
        // parent has is found there, then the runtime's globals are tried, and null means nothing
        // matched.
        assertSame(own, context.findFunction("shared"));
        assertSame(parentOnly, context.findFunction("parentOnly"));
        assertSame(global, context.findFunction("global"));
        assertNull(context.findFunction("none"));
        // Lookup from the parent sees only its own link and above, so it finds its own "shared".
        assertSame(inherited, parent.findRule("shared"));
    }

    @Test
    public void aCallToAScriptFunctionGivesItsValueWithoutItsReturnFlag() throws Exception {
        addRule(own(chain), "helper");
        // helper's ScriptValue holds "helper"; the assignment stores the plain value, so the
        // concatenation gives "helper!".
        assertEquals("helper!", Scripts.run("x = helper(1, 2); return x + '!';", context));
    }

    @Test
    public void anUnknownFunctionIsAnError() {
        try {
            Scripts.run("return nothingCalledThis(1);", context);
            fail();
        } catch (IllegalArgumentException expected) {
            // The error message names the missing function.
            assertTrue(expected.getMessage().contains("nothingCalledThis"));
        }
    }

    @Test
    public void aScriptErrorInAnEventIsLoggedNotThrown() throws Exception {
        FunctionCall broken = addRule(own(chain), "broken");
        when(broken.call(any(), any(), anyList())).thenThrow(new IllegalStateException("boom"));
        BridgeContext.dispatchEvent(context, "broken", true, false, Arrays.asList());
        // The function's exception does not escape dispatchEvent, and the call was still made.
        verify(broken).call(any(), any(), anyList());
    }
}
