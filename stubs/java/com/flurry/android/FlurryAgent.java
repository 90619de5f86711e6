// Stand-in for the Flurry SDK (an outside ad SDK) with only the members this project calls.
package com.flurry.android;

public class FlurryAgent {
    /**
     * Always a fixed string here; the real SDK reports its own version.
     */
    public static String getReleaseVersion() {
        return "9.0.0";
    }
}
