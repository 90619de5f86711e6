/*
 * Tests a deferred value; implementations define what counts as a match.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface Predicate {

    boolean matches(Deferred e);

}
