/*
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and never takes the back
 * press.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdManager {
    public static void initAds(Context context) {
    }

    public static void refreshAds(Activity activity, Context context) {
    }

    public static void releaseAds() {
    }

    public static boolean handleBackPress(Activity activity) {
        return false;
    }
}
