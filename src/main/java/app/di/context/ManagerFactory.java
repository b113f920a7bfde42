/*
 * Creates a MediaStorage on every get() call from the Context, a MediaRepository and a
 * FileRepository, reading the three sources in that order.
 */
package app.di.context;

import android.content.Context;
import app.data.store.MediaRepository;
import app.files.data.FileRepository;

public final class ManagerFactory implements q0.a.c {
    public final u0.a.a<Context> contextProvider;
    public final u0.a.a<MediaRepository> moduleProvider;
    public final u0.a.a<FileRepository> configProvider;

    public ManagerFactory(u0.a.a<Context> contextProvider, u0.a.a<MediaRepository> moduleProvider, u0.a.a<FileRepository> configProvider) {
        this.contextProvider = contextProvider;
        this.moduleProvider = moduleProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // The MediaStorage built here is the type ContextModuleFactory takes as its second input
        // for a DownloadHandler.
        return new MediaStorage(this.contextProvider.get(), this.moduleProvider.get(), this.configProvider.get());
    }
}
