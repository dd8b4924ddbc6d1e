/*
 * zab action that starts the stored Intent from the fragment for a result, using the given request
 * code.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.zab;

public final class StartActivityTask extends zab {
    public final Intent intent;
    public final Fragment fragment;
    public final int requestCode;

    public StartActivityTask(Intent intent, Fragment fragment, int requestCode) {
        super();
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void d() {
        // A null intent makes d() do nothing.
        if (intent != null)
            fragment.startActivityForResult(this.intent, requestCode);
    }
}
