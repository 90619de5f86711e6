// Stand-in for the Verizon ads SDK (an outside ad SDK) with only the members this project calls.
package com.verizon.ads;

public class VASAds {
}
