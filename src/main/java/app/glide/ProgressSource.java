/*
 * Counts bytes passing through the wrapped source and posts progress to the handler of the
 * ProgressDispatcher reached through the response body. The request's i value keys both maps. Once
 * the count reaches the content length, those entries and the static current listener are cleared.
 */
package app.glide;

public class ProgressSource extends y0.j {
    public final ProgressResponseBody responseBody;
    public long totalRead = 0;

    public ProgressSource(ProgressResponseBody progressResponseBody, y0.w source) {
        super(source);
        this.responseBody = progressResponseBody;
    }

    @Override
    public long b(y0.e sink, long byteCount) {
        long b = super.b(sink, byteCount);
        long contentLength = this.responseBody.body.contentLength();
        // A -1 result marks the end, so the count jumps to the full length, which also triggers
        // the clearing below.
        if (b == -1) {
            this.totalRead = contentLength;
        } else {
            this.totalRead += b;
        }
        ProgressResponseBody progressResponseBody = this.responseBody;
        long bytesRead = this.totalRead;
        ProgressDispatcher dispatcher = (ProgressDispatcher) progressResponseBody.listener;
        String url = progressResponseBody.request.i;
        ProgressListener update = ProgressDispatcher.listeners.get(url);
        // An unknown length of -1 is never above the count, so in that case the clearing happens
        // on the first call.
        if (contentLength <= bytesRead) {
            ProgressDispatcher.listeners.remove(url);
            ProgressDispatcher.progressMap.remove(url);
            ProgressDispatcher.listener = null;
        }
        if (update != null) {
            float granularity = update.getGranularity();
            boolean dispatch = true;
            // Skip the update when the progress step (scaled by granularity) has not changed
            if (granularity != 0.0f && bytesRead != 0 && contentLength != bytesRead) {
                // With granularity 5, 500 of 2000 bytes gives 500*100/2000/5 = 5; 520 bytes gives
                // 5.2, truncated to 5, so that second update is skipped.
                long step = (long) (bytesRead * 100.0f / contentLength / granularity);
                Long lastStep = ProgressDispatcher.progressMap.get(url);
                if (lastStep != null && step == lastStep.longValue()) {
                    dispatch = false;
                } else {
                    ProgressDispatcher.progressMap.put(url, step);
                }
            }
            if (dispatch) {
                dispatcher.handler.post(() -> ProgressDispatcher.deliver(update, bytesRead, contentLength));
            }
        }
        dispatcher.handler.post(() -> ProgressDispatcher.deliverToCurrent(bytesRead, contentLength));
        return b;
    }
}
