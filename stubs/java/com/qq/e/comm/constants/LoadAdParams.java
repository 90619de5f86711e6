// Stand-in for the GDT SDK (an outside ad SDK) with only the members this project calls.
package com.qq.e.comm.constants;

public class LoadAdParams {
}
