/*
 * Supplies SyncDependencies built from a MediaItemRepository, a FileDataSource, SharedPreferences
 * and a SchedulersConfig, each taken from the u0.a.a holder kept by the constructor.
 */
package app.provider.cache;

import android.content.SharedPreferences;

import app.di.providers.SchedulersConfig;
import app.data.store.MediaItemRepository;
import app.files.data.FileDataSource;

public final class TariffCacheFactory implements dagger.internal.Factory {
    public final u0.a.a<MediaItemRepository> databaseProvider;
    public final u0.a.a<FileDataSource> analyticsProvider;
    public final u0.a.a<SharedPreferences> preferencesProvider;
    public final u0.a.a<SchedulersConfig> fetchProvider;

    public TariffCacheFactory(u0.a.a<MediaItemRepository> databaseProvider, u0.a.a<FileDataSource> analyticsProvider, u0.a.a<SharedPreferences> preferencesProvider, u0.a.a<SchedulersConfig> fetchProvider) {
        this.databaseProvider = databaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.fetchProvider = fetchProvider;
    }

    @Override
    public Object get() {
        // A new SyncDependencies is built on each call. The arguments resolve in this order:
        // repository, file source, preferences, schedulers. That order must match the
        // SyncDependencies constructor's parameters.
        return new SyncDependencies(this.databaseProvider.get(), this.analyticsProvider.get(), this.preferencesProvider.get(), this.fetchProvider.get());
    }
}
