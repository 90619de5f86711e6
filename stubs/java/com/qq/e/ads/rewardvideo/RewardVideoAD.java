// Stand-in for the GDT SDK (an outside ad SDK) with only the members this project calls.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    public int getRewardAdType() {
        return 0;
    }

    public java.util.Map<String, String> getExts() {
        return null;
    }

    public static class ADListenerAdapter {
    }
}
