// Stand-in for the Five SDK (an outside ad SDK) with only the members this project calls.
package com.five_corp.ad;

public class FiveAd {
    /**
     * Always a fixed string here; the real SDK reports its own version.
     */
    public static String getSdkSemanticVersion() {
        return "6.0.0";
    }
}
