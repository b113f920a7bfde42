package app.cache.factory;

import app.cache.di.PrefsStore;

public final class CacheStoreFactoryV2 implements q0.a.c {
    public final u0.a.a<PrefsStore> store;

    public CacheStoreFactoryV2(u0.a.a<PrefsStore> storeProvider) {
        this.store = storeProvider;
    }

    @Override
    public Object get() {
        return new PreferenceTracker(this.store.get());
    }
}
