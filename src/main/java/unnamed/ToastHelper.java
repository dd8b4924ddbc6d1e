/*
 * Shows long toasts on the main thread: showToast posts a Runnable to a main-looper Handler. The
 * instance methods reach it only when the condition holds and the weakly held context is still
 * alive.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHelper {
	public WeakReference<Context> contextRef;

    public ToastHelper(String tag) {
    }

	public static void showToast(final Context context, final String msg) {
        // Binding to the main looper lets callers on any thread request a toast.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
        	@Override
        	public void run() {
        		Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();

        		handler.removeCallbacksAndMessages(this);
        	}
        });
	}

	public void show2(String msg) {
        showIf(msg, false);
	}

	public void showIf(String msg, boolean condition) {
        if (condition) {
            showFromRef(msg);
        }
	}

	public void showFromRef(final String msg) {
		// The constructor never sets contextRef, so nothing is shown until a caller assigns it.
		if (contextRef != null) {
			Context context = contextRef.get();
			// The referenced context may already have been collected
			if (context != null) {
				showToast(context, msg);
			}
		}
	}

}
