/*
 * getPlatform returns the OS release string. addPlatformInfo writes the app's versionName and long
 * versionCode into the JSON under appVersion and appVersionCode, and throws if the package lookup
 * or a put fails.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The platform an event comes from, for DeviceInfoCollector: the Android version and the app's own version. */
final class PlatformInfoUtils {

    static String getPlatform() {
        return Build.VERSION.RELEASE;
    }

    static void addPlatformInfo(Context context, JSONObject json) throws JSONException, PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        json.put("appVersion", info.versionName);
        // getLongVersionCode exists only from API level 28.
        json.put("appVersionCode", info.getLongVersionCode());
    }
}
