// Stand-in for the TTAdSdk (open ad) SDK (an outside ad SDK) with only the members this project calls.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    /**
     * Always a fixed string here; the real SDK reports its own version.
     */
    public String getSDKVersion() {
        return "8.0.0";
    }
}
