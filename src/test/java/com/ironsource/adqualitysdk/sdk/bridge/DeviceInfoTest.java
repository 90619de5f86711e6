package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verifyNoInteractions;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private static String stopOf(Throwable error) {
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
        assertEquals("{\"network\":\"n\"}", event.toString());
        verifyNoInteractions(item);
        // The stored id that an active ad's event adds reads a hidden class name, then hidden preference names.
        assertEquals("ResourceUtils.decodeString", stopOf(assertThrows(ArrayIndexOutOfBoundsException.class, () -> ResourceUtils.getStoredValue(app))));
    }
}
