/*
 * Returns a new TrackMigrationInfoUseCase on each get() call, built from the TrackFromPrefsUseCase
 * read from its one source at that moment.
 */
package app.di.storage;

import app.cache.factory.TrackFromPrefsUseCase;

public final class LocalStoreFactory implements dagger.internal.Factory {
    public final u0.a.a<TrackFromPrefsUseCase> provider;

    public LocalStoreFactory(u0.a.a<TrackFromPrefsUseCase> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new TrackMigrationInfoUseCase(this.provider.get());
    }
}
