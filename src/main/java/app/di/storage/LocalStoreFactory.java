package app.di.storage;

import app.cache.factory.PreferenceTracker;

public final class LocalStoreFactory implements q0.a.c {
    public final u0.a.a<PreferenceTracker> provider;

    public LocalStoreFactory(u0.a.a<PreferenceTracker> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new TrackMigrationInfoUseCase(this.provider.get());
    }
}
