/*
 * Stand-in for the SDK's base exception of config errors (missing from the first commit).
 */
package unnamed;

public class ConfigBase extends Exception {
}
