package com.ironsource.adqualitysdk.sdk.bridge;

/** The lock that the reflective field searches share. */
final class ReflectionLock {
}
