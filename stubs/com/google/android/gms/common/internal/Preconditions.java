/*
 * Stand-in for Play services' Preconditions: the three checks the SDK fragments call, each of
 * which really throws.
 */
package com.google.android.gms.common.internal;

public final class Preconditions {
    /** A string that is neither null nor empty, else IllegalArgumentException. */
    public static String g(String value) {
        if (value == null || value.isEmpty())
            throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    /** A reference that is not null, else NullPointerException. */
    public static <T> T k(T reference) {
        if (reference == null)
            throw new NullPointerException("null reference");
        return reference;
    }

    /** A state that holds, else IllegalStateException with the message. */
    public static void o(boolean state, Object message) {
        if (!state)
            throw new IllegalStateException(String.valueOf(message));
    }
}
