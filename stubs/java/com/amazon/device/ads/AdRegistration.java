// Stand-in for the Amazon ads SDK (an outside ad SDK) with only the members this project calls.
package com.amazon.device.ads;

public class AdRegistration {
    /**
     * Always a fixed string here; the real SDK reports its own version.
     */
    public static String getVersion() {
        return "7.0.0";
    }
}
