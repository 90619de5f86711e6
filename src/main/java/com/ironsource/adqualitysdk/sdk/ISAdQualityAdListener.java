/*
 * Callback interface the app implements; each call names the network and the ad's type.
 */
package com.ironsource.adqualitysdk.sdk;

/** The app's listener of the ads the SDK sees: told when an ad is displayed and when it is closed. */
public interface ISAdQualityAdListener {
    void adDisplayed(String network, ISAdQualityAdType type);

    void adClosed(String network, ISAdQualityAdType type);
}
