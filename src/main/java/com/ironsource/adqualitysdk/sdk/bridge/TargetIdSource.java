/*
 * Labels where a target id came from, each constant carrying the lowercase text that getValue
 * returns; for example, FALLBACK gives "fallback".
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Where an ad event's target id came from: an id pattern, the URL's host, or the target app's package. */
enum TargetIdSource {
    PATTERN("pattern"),
    FALLBACK("fallback"),
    PACKAGE("package");

    private final String value;

    TargetIdSource(String value) {
        this.value = value;
    }

    final String getValue() {
        return this.value;
    }
}
