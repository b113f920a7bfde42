/*
 * Holds shared download progress state in static fields: listeners and last reported steps, each
 * keyed by string, plus one current listener. Each instance adds a main-looper Handler that
 * ProgressSource posts deliveries to. deliverToCurrent reads the current listener when it runs and
 * skips null.
 */
package app.glide;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class ProgressDispatcher implements ProgressRegistry {
    public static ProgressListener listener;
    public static final Map<String, ProgressListener> listeners = new HashMap();
    public static final Map<String, Long> progressMap = new HashMap();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static void deliverToCurrent(long bytesRead, long contentLength) {
        ProgressListener progressListener = listener;
        if (progressListener != null) {
            progressListener.onProgress(bytesRead, contentLength);
        }
    }

    public static void deliver(ProgressListener progressListener, long bytesRead, long contentLength) {
        progressListener.onProgress(bytesRead, contentLength);
    }
}
