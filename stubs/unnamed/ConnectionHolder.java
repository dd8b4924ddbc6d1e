/*
 * Stand-in for the SDK's holder of a connecting client (missing from the first commit).
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaf;

public final class ConnectionHolder {
    public final zaaf client;

    public ConnectionHolder(zaaf client) {
        this.client = client;
    }
}
