package com.ironsource.adqualitysdk.sdk.bridge;

/** A network of Utils' registry whose SDK class is not named here (see UnnamedNetwork). */
final class Applovin extends UnnamedNetwork {
}
