// Stand-in for the IronSource mediation SDK (an outside ad SDK) with only the members this project calls.
package com.ironsource.mediationsdk;

public class IronSource {
}
