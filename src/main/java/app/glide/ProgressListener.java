/*
 * Receives byte counts; getGranularity sets the percent step, with 0 disabling throttling.
 */
package app.glide;

public interface ProgressListener {
    float getGranularity();

    void onProgress(long bytesRead, long contentLength);
}
