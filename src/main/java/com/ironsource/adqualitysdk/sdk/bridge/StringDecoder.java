/*
 * Passes config text through unchanged: decode returns its argument, null included.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The text of config values and script names, which the config carries as it is.
 */
public final class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
