/*
 * Holds Kind, the set of JSON value types a config entry can name. fromString scans values()
 * case-insensitively, so "number" gives NUMBER, while null or unknown text gives null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Holds the kinds of JSON value that a config entry can name (read by JsonValueReader). */
final class JsonParserHost {

    enum Kind {
        STRING, NUMBER, BOOLEAN, OBJECT, ARRAY, NULL;

        /** The kind named by the text, in any case; null for a text that names none. */
        static Kind fromString(String name) {
            for (Kind kind : values()) {
                if (kind.name().equalsIgnoreCase(name)) {
                    return kind;
                }
            }
            return null;
        }
    }
}
