/*
 * Holds only compile-time String constants. A Java compiler inlines such constants into the
 * classes that use them, so changing a value means rebuilding those classes too.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The keys of an ad event's JSON that AdEventReporter reads and fills. */
final class EventKeys {
    static final String AD_ID = "adId";
    static final String AD_NETWORK = "adNetwork";
    static final String AD_TYPE = "adType";
    static final String AUTO_DISPLAY = "autoDisplay";
    static final String CLICK_URL = "clickUrl";
    static final String DESCRIPTION = "description";
    static final String DUPLICATE = "duplicate";
    static final String DURATION = "duration";
    static final String FORCE_DISPLAY = "forceDisplay";
    static final String IGNORE_SAME_SESSION = "ignoreSameSession";
    static final String NO_DISPLAY_REPORT = "noDisplayReport";
    static final String PRIMARY_URL = "primaryUrl";
    static final String SECONDARY_URL = "secondaryUrl";
    static final String TARGET_ID = "targetId";
    static final String TARGET_ID_SOURCE = "targetIdSource";
    static final String TARGET_PACKAGE = "targetPackage";
    /**
     * Also used by EventGenerator, which sets it to System.currentTimeMillis() when an event has
     * none.
     */
    static final String TIMESTAMP = "timestamp";
}
