/*
 * Groups three empty nested UnnamedNetwork subclasses, which take all their behaviour from that
 * base class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The descriptors of a network of Utils' registry whose SDK classes are not named here (see UnnamedNetwork). */
final class Fancy {

    static final class Primary extends UnnamedNetwork {
    }

    static final class Secondary extends UnnamedNetwork {
    }

    static final class Tertiary extends UnnamedNetwork {
    }
}
