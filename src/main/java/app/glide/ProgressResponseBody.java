/*
 * Wraps a body so that its bytes are read through a ProgressSource, while length and type come
 * straight from the wrapped body. source() builds the wrapper and passes it through y0.n.a on the
 * first call only, then keeps returning that cached result.
 */
package app.glide;

import x0.b0;
import x0.m0;

public class ProgressResponseBody extends m0 {
    public final m0 body;
    public y0.g bufferedSource;
    public final ProgressRegistry listener;
    public final x0.z request;

    public ProgressResponseBody(x0.z request, m0 body, ProgressRegistry registry) {
        this.request = request;
        this.body = body;
        this.listener = registry;
    }

    @Override
    public long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public b0 contentType() {
        return this.body.contentType();
    }

    @Override
    public y0.g source() {
        if (this.bufferedSource == null) {
            y0.g source = this.body.source();
            this.bufferedSource = y0.n.a(new ProgressSource(this, source));
        }
        return this.bufferedSource;
    }
}
