/*
 * Stand-in for the SDK's service component (missing from the first commit): the service made from
 * the app, its Context and the shared dependency.
 */
package unnamed;

import android.content.Context;

public final class ServiceComponent {
    public final AppDependency app;
    public final Context context;
    public final SharedDependency shared;

    private ServiceComponent(AppDependency app, Context context, SharedDependency shared) {
        this.app = app;
        this.context = context;
        this.shared = shared;
    }

    public static ServiceComponent newInstance(AppDependency app, Context context, SharedDependency shared) {
        return new ServiceComponent(app, context, shared);
    }
}
