/*
 * Creates an AlbumsDependencies from a MediaRepository and a ResourcesProvider. The constructor
 * only stores the two suppliers, and each get() call resolves both, in that order, and returns a
 * new object.
 */
package app.di.data;

import app.data.store.MediaRepository;
import app.di.providers.ResourcesProvider;

public final class LoaderFactory implements dagger.internal.Factory {
    public final u0.a.a<MediaRepository> mediaRepository;
    public final u0.a.a<ResourcesProvider> resourcesProvider;

    public LoaderFactory(u0.a.a<MediaRepository> mediaRepository,
                          u0.a.a<ResourcesProvider> resourcesProvider) {
        this.mediaRepository = mediaRepository;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new AlbumsDependencies(
                mediaRepository.get(),
                resourcesProvider.get());
    }
}
