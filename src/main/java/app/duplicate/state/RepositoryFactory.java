/*
 * Builds a DuplicateInteractor from nine providers. They cover permission checking, a media data
 * source, network status, badge handling, a LocalMediaTracker, a MediaRepository, WorkManager, a
 * TransactionRunner and resources. The providers are held unresolved. Each get() call queries all
 * of them again and constructs a new interactor.
 */
package app.duplicate.state;

import api.NetworkStatusProvider;
import app.cache.di.TransactionRunner;
import app.cache.factory.BadgeInfoHandler;
import app.data.store.MediaDataSource;
import app.data.store.MediaRepository;
import app.di.providers.ResourcesProvider;
import app.permission.PermissionChecker;
import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.work.WorkManager;

public final class RepositoryFactory implements Factory<DuplicateInteractor> {
    public final Provider<PermissionChecker> configProvider;
    public final Provider<MediaDataSource> bundleProvider;
    public final Provider<NetworkStatusProvider> networkProvider;
    public final Provider<BadgeInfoHandler> cacheProvider;
    /**
     * Yields a LocalMediaTracker, the type that ContentStoreFactory builds, whatever the field
     * name suggests.
     */
    public final Provider<LocalMediaTracker> storeProvider;
    public final Provider<MediaRepository> dataProvider;
    /**
     * Yields the androidx WorkManager instance passed to the interactor, despite the field name.
     */
    public final Provider<WorkManager> schedulerProvider;
    public final Provider<TransactionRunner> logProvider;
    public final Provider<ResourcesProvider> settingsProvider;

    public RepositoryFactory(Provider<PermissionChecker> configProvider, Provider<MediaDataSource> bundleProvider, Provider<NetworkStatusProvider> networkProvider, Provider<BadgeInfoHandler> cacheProvider, Provider<LocalMediaTracker> storeProvider, Provider<MediaRepository> dataProvider, Provider<WorkManager> schedulerProvider, Provider<TransactionRunner> logProvider, Provider<ResourcesProvider> settingsProvider) {
        this.configProvider = configProvider;
        this.bundleProvider = bundleProvider;
        this.networkProvider = networkProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
        this.logProvider = logProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DuplicateInteractor get() {
        // Java evaluates these nine arguments left to right, and their order must match
        // DuplicateInteractor's constructor parameters, not the field names.
        return new DuplicateInteractor(this.configProvider.get(), this.bundleProvider.get(), this.networkProvider.get(), this.cacheProvider.get(), this.storeProvider.get(), this.dataProvider.get(), this.schedulerProvider.get(), this.logProvider.get(), this.settingsProvider.get());
    }
}
