/*
 * Stand-in for the SDK's measurement upload (missing from the first commit). Uploading is Google's
 * service: a flush logs and sends nothing.
 */
package unnamed;

import android.util.Log;

public final class Flusher {
    public static void flushPending(Flusher flusher) {
        Log.i("Measurement", "Pending data not uploaded (no measurement service)");
    }
}
