/*
 * Makes a FileRowMapper from a ResourcesProvider and an Android Context, and reads both providers
 * only when get() is called. PreferencesFactory and StorageRepositoryFactory take this mapper as
 * cacheStore.
 */
package app.files.data;

import android.content.Context;
import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheFactory implements Factory {

    public final Provider<ResourcesProvider> localDatabase;
    public final Provider<Context> context;

    public CacheFactory(
        Provider<ResourcesProvider> localDatabase,
        Provider<Context> context
    ) {
        this.localDatabase = localDatabase;
        this.context = context;
    }

    @Override
    public Object get() {
        return new FileRowMapper(this.localDatabase.get(), this.context.get());
    }
}
