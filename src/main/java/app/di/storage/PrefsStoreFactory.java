/*
 * Builds a MigrationSyncController on each get() call from four inputs: a SyncManager, a
 * NavigationInfoBuilder, the SharedPreferences and a ClearTablesUseCase. Each input is read from
 * its source once per call. The ClearTablesUseCase is the same type DatabaseDaoFactory produces.
 */
package app.di.storage;

import android.content.SharedPreferences;
import app.navigation.NavigationInfoBuilder;
import app.provider.cache.SyncManager;

public final class PrefsStoreFactory implements dagger.internal.Factory {
    public final u0.a.a<SyncManager> keyProvider;
    public final u0.a.a<NavigationInfoBuilder> clientProvider;
    public final u0.a.a<SharedPreferences> prefsProvider;
    public final u0.a.a<ClearTablesUseCase> encoderProvider;

    public PrefsStoreFactory(u0.a.a<SyncManager> keyProvider, u0.a.a<NavigationInfoBuilder> clientProvider, u0.a.a<SharedPreferences> prefsProvider, u0.a.a<ClearTablesUseCase> encoderProvider) {
        this.keyProvider = keyProvider;
        this.clientProvider = clientProvider;
        this.prefsProvider = prefsProvider;
        this.encoderProvider = encoderProvider;
    }

    @Override
    public Object get() {
        // The arguments follow the constructor's positional order: sync manager, navigation
        // builder, preferences, then the table-clearing use case.
        return new MigrationSyncController(this.keyProvider.get(), this.clientProvider.get(), this.prefsProvider.get(), this.encoderProvider.get());
    }
}
