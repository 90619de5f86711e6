/*
 * Empty abstract subclass of BaseTask that adds no members of its own.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class AbstractCallback extends BaseTask {
}
