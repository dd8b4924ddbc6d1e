/*
 * Stand-in for androidx.fragment.app.Fragment, whose AAR brings a dozen AARs Maven cannot put on a
 * class path. Only startActivityForResult is called: it is handed to the activity the fragment is
 * attached to.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

public class Fragment {
    public Activity activity;

    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity == null)
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        activity.startActivityForResult(intent, requestCode);
    }
}
