/*
 * Dagger factory that creates an OfflineDependencies on each get() call from four sources, read
 * left to right: media item repository, ObserverRegistry, transaction runner, then resources.
 */
package app.offline;

import app.cache.di.TransactionRunner;
import app.di.providers.ResourcesProvider;
import app.data.store.MediaItemRepository;

public final class ModelFactory implements dagger.internal.Factory {
    public final u0.a.a<MediaItemRepository> pageStore;
    public final u0.a.a<ObserverRegistry> repository;
    public final u0.a.a<TransactionRunner> recordStore;
    public final u0.a.a<ResourcesProvider> resourceLoader;

    /**
     * Stores the sources without reading them, so the cost of resolving them is deferred to get().
     */
    public ModelFactory(u0.a.a<MediaItemRepository> pageStore, u0.a.a<ObserverRegistry> repository, u0.a.a<TransactionRunner> recordStore, u0.a.a<ResourcesProvider> resourceLoader) {
        this.pageStore = pageStore;
        this.repository = repository;
        this.recordStore = recordStore;
        this.resourceLoader = resourceLoader;
    }

    @Override
    public Object get() {
        // The field names do not name the types they carry, so go by each field's type parameter:
        // for example, repository supplies the ObserverRegistry and recordStore the
        // TransactionRunner.
        return new OfflineDependencies(this.pageStore.get(), this.repository.get(), this.recordStore.get(), this.resourceLoader.get());
    }
}
