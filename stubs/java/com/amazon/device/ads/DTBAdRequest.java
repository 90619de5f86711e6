// Stand-in for the Amazon ads SDK (an outside ad SDK) with only the members this project calls.
package com.amazon.device.ads;

public class DTBAdRequest {
}
