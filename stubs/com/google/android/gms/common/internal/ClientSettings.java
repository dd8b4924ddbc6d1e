/*
 * Stand-in for Play services' ClientSettings, the account settings a client is built with; the
 * SDK fragments only hand it on.
 */
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
