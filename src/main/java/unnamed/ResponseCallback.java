/*
 * Single-method callback, marked for worker threads, that receives a request's name, status, any
 * error, raw body and response headers.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

@WorkerThread
public interface ResponseCallback {
    void onRequestComplete(String requestName, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
