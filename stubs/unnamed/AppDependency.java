/*
 * Stand-in for the SDK's app that a service component is made for (missing from the first commit);
 * no member of it is called.
 */
package unnamed;

public final class AppDependency {
}
