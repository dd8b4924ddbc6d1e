/*
 * Gives zas a concrete subclass that adds no members.
 */
package unnamed;

import com.google.android.gms.internal.base.zas;

public final class EmptyZasHolder extends zas {}
