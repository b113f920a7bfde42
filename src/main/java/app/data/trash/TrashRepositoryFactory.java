/*
 * Creates a TrashRepository on each get() call by drawing one value from each of five providers
 * and passing them to the repository constructor in field order. The providers are set once and
 * are not called until get() runs.
 */
package app.data.trash;

import app.data.store.MediaCountProvider;
import app.network.api.TrashApi;
import app.provider.limits.dao.TariffRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrashRepositoryFactory implements Factory {
    public final Provider<TrashApi> trashApi;
    public final Provider<TrashDao> trashDao;
    public final Provider<TrashEntityFactory> trashEntityFactory;
    public final Provider<TariffRepository> tariffRepository;
    /**
     * Holds a MediaCountProvider provider, which supplies the fifth constructor argument.
     */
    public final Provider<MediaCountProvider> syncCounters;

    public TrashRepositoryFactory(Provider<TrashApi> trashApi, Provider<TrashDao> trashDao, Provider<TrashEntityFactory> trashEntityFactory, Provider<TariffRepository> tariffRepository, Provider<MediaCountProvider> syncCounters) {
        this.trashApi = trashApi;
        this.trashDao = trashDao;
        this.trashEntityFactory = trashEntityFactory;
        this.tariffRepository = tariffRepository;
        this.syncCounters = syncCounters;
    }

    @Override
    public Object get() {
        // Each provider is called once per build, so whether the repository shares its parts with
        // others depends on how those providers are scoped.
        return new TrashRepository(this.trashApi.get(), this.trashDao.get(), this.trashEntityFactory.get(), this.tariffRepository.get(), this.syncCounters.get());
    }
}
