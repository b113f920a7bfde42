/*
 * Base for fetchers whose data is an InputStream built synchronously by the subclass's
 * openStream(). a(priority, callback) stores the stream so that b() can close it, and gives the
 * callback either the stream or the exception thrown. Errors from both steps go to b1.a.a.d.a
 * first, and cancel() does nothing.
 */
package app.glide;

import java.io.IOException;
import java.io.InputStream;

public abstract class InputStreamFetcher implements p0.b.a.n.l.d_2<InputStream> {
    public InputStream stream;

    public abstract InputStream openStream();

    @Override
    public final void cancel() {
    }

    @Override
    public final Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public final void b() {
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException e) {
            b1.a.a.d.a(e);
        }
    }

    @Override
    public final void a(p0.b.a.g priority, p0.b.a.n.l.d_2.a<? super InputStream> callback) {
        try {
            InputStream openStream = openStream();
            this.stream = openStream;
            callback.a(openStream);
        } catch (Exception e) {
            b1.a.a.d.a(e);
            callback.a(e);
        }
    }
}
