/*
 * Makes a new DownloadHandler on each get() call from the Android Context and a MediaStorage, both
 * read from their sources at that moment.
 */
package app.di.context;

import android.content.Context;

public final class ContextModuleFactory implements q0.a.c {
    public final u0.a.a<Context> contextProvider;
    public final u0.a.a<MediaStorage> managerProvider;

    public ContextModuleFactory(u0.a.a<Context> contextProvider, u0.a.a<MediaStorage> managerProvider) {
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public Object get() {
        return new DownloadHandler(this.contextProvider.get(), this.managerProvider.get());
    }
}
