/*
 * Tests the device data that DeviceInfoCollector adds to an event. collectInfo stops at its first
 * key. The first test checks where it stops and that the caller's event and the AdItem are left
 * untouched. The second sets up the Robolectric device, covering screen qualifiers, time zone,
 * package version, battery, memory and network. It then calls the helpers that collectInfo uses,
 * in the same order, and compares the JSON they write. The default TimeZone is process-wide, so it
 * is restored in a finally block.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private static String stopOf(Throwable error) {
        // ViewTests.stopOf's frame is reduced to simple class name and method, e.g.
        // "AdItem.decodeKey".
        StackTraceElement stop = ViewTests.stopOf(error);
        return stop.getClassName().substring(stop.getClassName().lastIndexOf('.') + 1) + "." + stop.getMethodName();
    }

    @Test
    public void anEventsDeviceFieldsStopAtTheirHiddenKeysAndLeaveTheEventAsItWas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The ad's state: its url's default is a hidden string, so none can be built; a mock stands for it.
        assertEquals("AdItem.decodeKey", stopOf(assertThrows(ArrayIndexOutOfBoundsException.class, AdItem::new)));
        AdItem item = mock(AdItem.class);
        JSONObject event = new JSONObject().put("network", "n");

        DeviceInfoCollector collector = new DeviceInfoCollector(app, item);
        // The first field, the ad's title, goes under a hidden key: the copy of the event is dropped there.
        Throwable stop = assertThrows(ArrayIndexOutOfBoundsException.class, () -> collector.collectInfo(event, false, true, true));
        assertEquals("DeviceInfoCollector.decodeString", stopOf(stop));
        // The caller's event still holds only its one key after the failure.
        assertEquals("{\"network\":\"n\"}", event.toString());
        // The item is never read before the stop.
        verifyNoInteractions(item);
        // The stored id that an active ad's event adds reads a hidden class name, then hidden preference names.
        assertEquals("ResourceUtils.decodeString", stopOf(assertThrows(ArrayIndexOutOfBoundsException.class, () -> ResourceUtils.getStoredValue(app))));
    }

    // ShadowNetworkInfo's networks have no type name (a device's has one): it is set as the framework's constructor does.
    private static NetworkInfo network(int type, String name, boolean connected) {
        // newInstance takes a detailed state, type, subtype 0, availability and a connected or
        // disconnected state.
        NetworkInfo network = ShadowNetworkInfo.newInstance(null, type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Setting mTypeName makes getTypeName return the given name, which addNetworkInfo reports
        // as the connection.
        ReflectionHelpers.setField(network, "mTypeName", name);
        return network;
    }

    @Test
    public void theHelpersBehindTheStopReportTheDeviceRobolectricSetsUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new DeviceInfoCollector(app, mock(AdItem.class)); // keeps the context the network helper reads
        // French in Canada, 400x300 dp, landscape, xhdpi: at density 2 the screen is 800x600
        // pixels, as the expected JSON shows.
        RuntimeEnvironment.setQualifiers("fr-rCA-w400dp-h300dp-land-xhdpi");
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.5";
        // (2L << 32) + 7 is 8589934592 + 7 = 8589934599, the appVersionCode below, so the full
        // long code is reported.
        info.setLongVersionCode((2L << 32) + 7); // a major part above the int versionCode
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // Capacity 42 and charging appear as "battery":42 and "charging":true when the battery is
        // asked for.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        shadowOf(battery).setIsCharging(true);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1000;
        memory.totalMem = 4000;
        memory.lowMemory = true;
        // availMem, totalMem and lowMemory come out as freeMemory, totalMemory and lowMemory.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI", true));

        // The helpers in collectInfo's order past its hidden keys.
        JSONObject json = new JSONObject();
        try {
            PlatformInfoUtils.addPlatformInfo(app, json);
            SystemInfoUtils.addLocaleInfo(app, json);
            SystemInfoUtils.addBatteryInfo(app, json, true);
            SystemInfoUtils.addDisplayInfo(json);
            SystemInfoUtils.addTimeZone(json);
            SystemInfoUtils.addMemoryInfo(app, json);
            SystemInfoUtils.addOrientation(app, json);
            SystemInfoUtils.addNetworkInfo(json);
        } finally {
            TimeZone.setDefault(zone);
        }
        // JSONObject escapes "/" in strings, hence "Asia\\/Tokyo"; the key order is the order in
        // which the helpers wrote them.
        assertEquals("{\"appVersion\":\"2.5\",\"appVersionCode\":8589934599,\"language\":\"fr\",\"country\":\"CA\",\"battery\":42,\"charging\":true,"
                + "\"screenWidth\":800,\"screenHeight\":600,\"density\":2,\"timeZone\":\"Asia\\/Tokyo\",\"freeMemory\":1000,\"totalMemory\":4000,"
                + "\"lowMemory\":true,\"orientation\":\"landscape\",\"connection\":\"WIFI\"}", json.toString());

        // A portrait screen, an event that asks for no battery, and a network that is down or missing.
        RuntimeEnvironment.setQualifiers("port");
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        json = new JSONObject();
        // With false, addBatteryInfo writes no battery keys.
        SystemInfoUtils.addBatteryInfo(app, json, false);
        SystemInfoUtils.addOrientation(app, json);
        SystemInfoUtils.addNetworkInfo(json);
        // A disconnected mobile network is reported as "none".
        assertEquals("{\"orientation\":\"portrait\",\"connection\":\"none\"}", json.toString());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SystemInfoUtils.addNetworkInfo(json);
        // With no active network the connection is also "none", written over the earlier value in
        // the same object.
        assertEquals("none", json.get("connection"));
    }
}
