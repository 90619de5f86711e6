// Stand-in for the IronSource mediation SDK (an outside ad SDK) with only the members this project calls.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    /**
     * Always a fixed string here; the real SDK reports its own version.
     */
    public static String getSDKVersion() {
        return "3.0.0";
    }
}
