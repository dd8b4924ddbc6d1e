/*
 * Stand-in for the SDK's sign-in callback of a connecting client (missing from the first commit).
 * Sign-in is Google's service and is not rebuilt: it only holds the client it reports to.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaf;

public final class SignInCallback {
    public final zaaf owner;

    public SignInCallback(zaaf owner) {
        this.owner = owner;
    }
}
