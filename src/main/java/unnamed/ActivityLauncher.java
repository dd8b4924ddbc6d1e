/*
 * Starts the given intent from the given context, unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
