/*
 * Dagger factory that creates an OfflineUseCase on each get() call. It passes the values of the
 * resources, media repository and content updater sources to the constructor, in that order.
 */
package app.offline;

import app.di.providers.ResourcesProvider;
import app.album.cache.ContentUpdater;
import app.data.store.MediaRepository;

public final class LoaderFactory implements dagger.internal.Factory {
    public final u0.a.a<ResourcesProvider> resourceLoader;
    public final u0.a.a<MediaRepository> mediaStore;
    public final u0.a.a<ContentUpdater> mediaCache;

    /**
     * Only keeps the three sources; each one is read afresh whenever get() is called.
     */
    public LoaderFactory(u0.a.a<ResourcesProvider> resourceLoader, u0.a.a<MediaRepository> mediaStore, u0.a.a<ContentUpdater> mediaCache) {
        this.resourceLoader = resourceLoader;
        this.mediaStore = mediaStore;
        this.mediaCache = mediaCache;
    }

    @Override
    public Object get() {
        return new OfflineUseCase(this.resourceLoader.get(), this.mediaStore.get(), this.mediaCache.get());
    }
}
