/*
 * Startup hook that takes a Context; its initialize method has an empty body.
 */
package unnamed;

import android.content.Context;

public class AppInitializer {
    public static void initialize(Context context) {
    }
}
