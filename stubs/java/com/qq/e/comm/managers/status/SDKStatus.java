// Stand-in for the GDT SDK (an outside ad SDK) with only the members this project calls.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /**
     * Always a fixed string here; the real SDK reports its own version.
     */
    public static String getIntegrationSDKVersion() {
        return "4.0.0";
    }
}
