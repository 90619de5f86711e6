// Stand-in for the Tapjoy SDK (an outside ad SDK) with only the members this project calls.
package com.tapjoy;

public class Tapjoy {
    /**
     * Always a fixed string here; the real SDK reports its own version.
     */
    public static String getVersion() {
        return "5.0.0";
    }
}
