// Stand-in for the myTarget SDK (an outside ad SDK) with only the members this project calls.
package com.my.target.common;

public class MyTargetVersion {
    public static final String VERSION = "2.0.0";
}
