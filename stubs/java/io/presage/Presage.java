// Stand-in for the Presage SDK (an outside ad SDK) with only the members this project calls.
package io.presage;

public class Presage {
}
