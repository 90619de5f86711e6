package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A fresh object that a script can hold and hand on as a token of its own.
 */
public final class ResultHolder {
}
