// Stand-in for the GDT SDK (an outside ad SDK) with only the members this project calls.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    public java.util.Map getExt() {
        return null;
    }
}
