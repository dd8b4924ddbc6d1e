package unnamed;

import android.util.Log;

/**
 * Writes to the Android log under one tag; errors at error level, the rest at debug level.
 */
public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String message, boolean error) {
        if (error) {
            Log.e(tag, String.valueOf(message));
        } else {
            Log.d(tag, String.valueOf(message));
        }
    }
}
