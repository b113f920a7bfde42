/*
 * Builds a new MigrationSyncDependencies on each get() call from the objects its three stored
 * fields return at that moment.
 */
package app.di.storage;

import app.cache.factory.PreferenceTracker;
import app.feature.user.dao.UserRepository;

public final class CacheFactory implements q0.a.c {
    public final u0.a.a<PreferenceTracker> provider;
    public final u0.a.a<UserRepository> dataProvider;
    public final u0.a.a<MigrationSyncController> userProvider;

    public CacheFactory(u0.a.a<PreferenceTracker> provider, u0.a.a<UserRepository> dataProvider, u0.a.a<MigrationSyncController> userProvider) {
        this.provider = provider;
        this.dataProvider = dataProvider;
        this.userProvider = userProvider;
    }

    @Override
    public Object get() {
        // The fields are queried again on every call, left to right, so each result reflects their
        // current values.
        return new MigrationSyncDependencies(this.provider.get(), this.dataProvider.get(), this.userProvider.get());
    }
}
