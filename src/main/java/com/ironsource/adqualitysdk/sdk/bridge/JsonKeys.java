/*
 * String constants for the key names used when a JsBridge builds its JSON. Each value is the
 * camel-case form of its constant name, so renaming a value changes the JSON that is produced.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The keys of the JSON that a JsBridge builds. */
final class JsonKeys {
    static final String FIRST_VALUE = "firstValue";
    static final String SECOND_VALUE = "secondValue";
    static final String FIRST_ENTRIES = "firstEntries";
    static final String SECOND_ENTRY = "secondEntry";
    static final String SECOND_ENTRIES = "secondEntries";
    static final String THIRD_ENTRY = "thirdEntry";
    static final String THIRD_ENTRIES = "thirdEntries";
    static final String FOURTH_ENTRIES = "fourthEntries";
    static final String FIFTH_ENTRIES = "fifthEntries";
    static final String SIXTH_ENTRIES = "sixthEntries";
    static final String SEVENTH_ENTRIES = "seventhEntries";
}
