/*
 * Holds one network descriptor whose behavior comes entirely from UnnamedNetwork.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The descriptor of a network of Utils' registry whose SDK class is not named here (see UnnamedNetwork). */
final class Celtra {

    static final class Adapter extends UnnamedNetwork {
    }
}
