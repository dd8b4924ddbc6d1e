/*
 * Stand-in for the compiler's marker type of a synthetic constructor; never made, passed as null.
 */
package unnamed;

public final class t0 {
    private t0() {
    }
}
