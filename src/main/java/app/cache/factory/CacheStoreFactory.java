/*
 * Creates a new BadgeInfoHandler on every get() call, handing it the PrefsStore that the injected
 * holder returns at that moment.
 */
package app.cache.factory;

import app.cache.di.PrefsStore;

public final class CacheStoreFactory implements dagger.internal.Factory {
    public final u0.a.a<PrefsStore> store;

    public CacheStoreFactory(u0.a.a<PrefsStore> storeProvider) {
        this.store = storeProvider;
    }

    @Override
    public Object get() {
        return new BadgeInfoHandler(this.store.get());
    }
}
