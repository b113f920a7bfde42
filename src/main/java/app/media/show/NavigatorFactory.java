/*
 * Creates a ShowMediaItemHolder from a ContentMediaSourceFactory and an Android Context. Each time
 * get() is called, both stored suppliers are resolved in that order and a new holder is returned.
 */
package app.media.show;

import android.content.Context;

import app.content.progress.ContentMediaSourceFactory;

public final class NavigatorFactory implements q0.a.c {
    public final u0.a.a<ContentMediaSourceFactory> contentMediaSourceFactory;
    public final u0.a.a<Context> context;

    public NavigatorFactory(u0.a.a<ContentMediaSourceFactory> contentMediaSourceFactory,
                          u0.a.a<Context> context) {
        this.contentMediaSourceFactory = contentMediaSourceFactory;
        this.context = context;
    }

    @Override
    public Object get() {
        return new ShowMediaItemHolder(
                contentMediaSourceFactory.get(),
                context.get());
    }
}
