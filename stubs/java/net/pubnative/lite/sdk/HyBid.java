// Stand-in for the HyBid SDK (an outside ad SDK) with only the members this project calls.
package net.pubnative.lite.sdk;

public class HyBid {
    /**
     * Always a fixed string here; the real SDK reports its own version.
     */
    public static String getHyBidVersion() {
        return "1.0.0";
    }
}
