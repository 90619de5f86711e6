/*
 * Maps the numeric ad type codes of events to constants.
 */
package com.ironsource.adqualitysdk.sdk;

/** The type of an ad, as an event's adType code gives it; full-screen types (interstitial, rewarded video, unknown) get durations. */
public enum ISAdQualityAdType {
    UNKNOWN(0),
    BANNER(1),
    INTERSTITIAL(2),
    REWARDED_VIDEO(3),
    NATIVE(4),
    NATIVE_HTML(5),
    EXTERNAL(6);

    private final int code;

    ISAdQualityAdType(int code) {
        this.code = code;
    }

    /** The type of that code; UNKNOWN for a code no type has. */
    public static ISAdQualityAdType fromInt(int code) {
        // A linear scan of values(): code 3 gives REWARDED_VIDEO, while 9 or -1 match nothing and
        // also give UNKNOWN, as 0 does.
        for (ISAdQualityAdType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
