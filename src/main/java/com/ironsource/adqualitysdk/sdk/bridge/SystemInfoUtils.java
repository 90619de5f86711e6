/*
 * Static helpers that read device facts from Android services and put them into a caller's
 * JSONObject under fixed keys. Most take a Context. addTimeZone and addDisplayInfo need no
 * context, and addNetworkInfo uses ContextHolder.get(), which must already hold a context. Each
 * add method throws JSONException, as JSONObject.put declares.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/** Device and system facts for DeviceInfoCollector; the calls without a context use ContextHolder's. */
final class SystemInfoUtils {

    static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The language and country the app's resources are in. */
    static void addLocaleInfo(Context context, JSONObject json) throws JSONException {
        // getLocales needs API level 24 or later. The first locale is the one the resources
        // prefer.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        json.put("language", locale.getLanguage());
        json.put("country", locale.getCountry());
    }

    /** The battery's charge and whether it charges, when the event asks for them. */
    static void addBatteryInfo(Context context, JSONObject json, boolean battery) throws JSONException {
        // When battery is false, the object is left untouched.
        if (battery) {
            BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // The charge is a percentage; isCharging below needs API level 23 or later.
            json.put("battery", manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
            json.put("charging", manager.isCharging());
        }
    }

    static void addTimeZone(JSONObject json) throws JSONException {
        json.put("timeZone", TimeZone.getDefault().getID());
    }

    static void addDisplayInfo(JSONObject json) throws JSONException {
        // Resources.getSystem reports the whole display in pixels, whatever the context. density
        // is the number of pixels in one dp.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        json.put("screenWidth", metrics.widthPixels);
        json.put("screenHeight", metrics.heightPixels);
        json.put("density", metrics.density);
    }

    static void addOrientation(Context context, JSONObject json) throws JSONException {
        int orientation = context.getResources().getConfiguration().orientation;
        // Every other value, including undefined, is reported as portrait.
        json.put("orientation", orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
    }

    static void addMemoryInfo(Context context, JSONObject json) throws JSONException {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // Both memory sizes are in bytes.
        json.put("freeMemory", memory.availMem);
        json.put("totalMemory", memory.totalMem);
        json.put("lowMemory", memory.lowMemory);
    }

    static void addNetworkInfo(JSONObject json) throws JSONException {
        NetworkInfo network = ((ConnectivityManager) ContextHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network, or one that is not connected, is reported as none. Otherwise the
        // network's type name, such as WIFI or MOBILE, is used.
        json.put("connection", network != null && network.isConnected() ? network.getTypeName() : "none");
    }
}
