/*
 * Supplies a new MediaFileHolder on each get(), built from a ContentMediaSourceFactory and a
 * Context; AppComponentFactory takes this type as its constructor argument.
 */
package app.files.open.media;

import android.content.Context;

import app.content.progress.ContentMediaSourceFactory;

public final class ResourceFactory implements q0.a.c {

    public final u0.a.a<ContentMediaSourceFactory> handlerProvider;
    public final u0.a.a<Context> contextProvider;

    public ResourceFactory(u0.a.a<ContentMediaSourceFactory> handlerProvider, u0.a.a<Context> contextProvider) {
        this.handlerProvider = handlerProvider;
        this.contextProvider = contextProvider;
    }

    @Override // q0.a.c
    public Object get() {
        // Both sources are read once per call, in argument order with the handler first.
        return new MediaFileHolder(this.handlerProvider.get(), this.contextProvider.get());
    }
}
