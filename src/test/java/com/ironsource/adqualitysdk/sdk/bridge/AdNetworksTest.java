/*
 * Checks how ad-network descriptors find their SDK class and build an adapter, and how scripts run
 * in a campaign reach that adapter's handlers and resolve class literals through it. Each test
 * wraps an adapter in a campaign BridgeContext with the campaign helper. It then runs script text
 * through Scripts.run and asserts on the value returned or on the exception that ends the run.
 * ClassLiteralCheck is switched through a static setter, so the @After hook turns it back on after
 * every test and no test inherits the by-name mode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.tapjoy.Tapjoy;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {

    @After
    public void restoreClassLiteralCheck() {
        // Runs after every test, failed ones included, so a test that left the check off cannot
        // change the next test's result.
        ClassLiteralCheck.setEnabled(true);
    }

    /**
     * The chain is a single "campaign" link with no parent, so any function or rule lookup starts
     * and ends in that one config.
     */
    private static BridgeContext campaign(AdapterInstance adapter) {
        return Scripts.campaign(Scripts.chain("campaign", null), null, adapter);
    }

    @Test
    public void aNetworkInTheAppIsFoundAndItsAdapterServesTheScripts() {
        // The descriptor that Utils registers for Tapjoy finds the SDK (its stand-in) and builds the network's adapter.
        AdapterInfo descriptor = new TapjoyNetwork();
        assertSame(Tapjoy.class, descriptor.getSdkClass());
        AdapterInstance adapter = descriptor.createAdapter(null);
        assertTrue(adapter instanceof TapjoyAdapter);
        BridgeContext campaign = campaign(adapter);
        // The key the loader reports equals Tapjoy.getVersion(), so the adapter derives its key
        // from the SDK's version string, not from a fixed name.
        assertEquals(Tapjoy.getVersion(), campaign.getAdLoader().getAdapterKey());
    }

    @Test
    public void scriptsCallTheAdaptersHandlersAndResolveItsClassesBeforeTheClassPath() {
        // A one-element array lets the anonymous adapter below count its own createHandlerMap
        // calls, which a plain local int could not do.
        final int[] built = new int[1];
        AdAdapter adapter = new AdAdapter("network", null) {
            @Override
            public String getSdkVersion() {
                return "2.0";
            }

            @Override
            Class resolveClass(String name) {
                // Only "Sdk" maps to a class here; returning null for any other name lets the
                // lookup fall through to the class path, as the @java.lang.String check below
                // shows.
                return "Sdk".equals(name) ? Tapjoy.class : null;
            }

            @Override
            Map<String, Handler> createHandlerMap() {
                built[0]++;
                // Each call reports a "counted" event to the campaign with the same arguments,
                // then returns the argument count: ('count', 1, 'two') gives 2 and ('count') gives
                // 0.
                return Collections.<String, Handler>singletonMap("count", (args, scope) -> {
                    scope.onEvent("counted", args);
                    return args.size();
                });
            }
        };
        BridgeContext campaign = campaign(adapter);
        FunctionCall counted = mock(FunctionCall.class);
        when(counted.call(any(), any(), any())).thenReturn(new ScriptValue(null));
        // findFunction falls back to the script runtime's globals, so this variable is what the
        // handler's onEvent call reaches, letting the verify below see the arguments.
        BridgeContext.getScriptRuntime(campaign).setVariable("counted", counted);

        assertEquals(2, Scripts.run("return callAdapterHandler('count', 1, 'two');", campaign));
        verify(counted).call(any(), eq(campaign), eq(Arrays.<Object>asList(1, "two")));
        assertEquals(0, Scripts.run("return callAdapterHandler('count');", campaign));
        // Two script calls but one build: the handler map is made on first use and kept for later
        // calls.
        assertEquals(1, built[0]);
        try {
            // A name missing from the handler map ends the script with IllegalArgumentException.
            Scripts.run("return callAdapterHandler('other');", campaign);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // An @ literal asks the adapter's resolveClass first, so "Sdk" gives the class it maps to.
        assertSame(Tapjoy.class, Scripts.run("return @Sdk;", campaign));
        assertSame(String.class, Scripts.run("return @java.lang.String;", campaign));
        // An unknown name yields null rather than an exception.
        assertNull(Scripts.run("return @no.such.Name;", campaign));
    }

    @Test
    public void classLiteralCheckSwitchesBetweenTheClassLiteralAndTheClassName() throws Exception {
        // isClassAvailable is private and static (invoked with a null target), so it is reached by
        // reflection.
        Method classAvailable = IronSourceNetwork.class.getDeclaredMethod("isClassAvailable");
        classAvailable.setAccessible(true);
        IronSourceNetwork descriptor = new IronSourceNetwork();

        // By class literal no name is needed; by name, the class name is a hidden string whose decoder throws, which
        // counts as absent.
        assertTrue((Boolean) classAvailable.invoke(null));
        ClassLiteralCheck.setEnabled(false);
        assertFalse((Boolean) classAvailable.invoke(null));

        // Either way the adapter's name is a hidden string: building it stops there.
        for (boolean byLiteral : new boolean[]{false, true}) {
            ClassLiteralCheck.setEnabled(byLiteral);
            try {
                descriptor.createAdapter(null);
                fail();
            } catch (StringIndexOutOfBoundsException expected) {
            }
        }
    }

    @Test
    public void gdtsAdapterTakesItsVersionFromTheSdkAndItsHandlersStopAtTheirHiddenNames() {
        GdtDetector descriptor = new GdtDetector();
        assertSame(GDTAdSdk.class, descriptor.getSdkClass());
        try {
            descriptor.createAdapter(null);
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
            // the adapter's key name is a hidden string
        }

        GdtAdapter adapter = new GdtAdapter("gdt", null);
        assertEquals(SDKStatus.getIntegrationSDKVersion(), adapter.getVersion());

        BridgeContext campaign = campaign(adapter);
        try {
            // The failure comes while the handler map is built, before any name is matched, so any
            // handler name ends the same way.
            Scripts.run("return callAdapterHandler('anyName', 1);", campaign);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
            // the first handler's name is decoded from an emptied table
        }
    }
}
