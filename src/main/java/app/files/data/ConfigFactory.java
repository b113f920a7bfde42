/*
 * Returns a new FileIconResolver built around the ResourcesProvider supplied on each get() call;
 * RepositoryFactory consumes this resolver through its remoteStore field.
 */
package app.files.data;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory {

    public final Provider<ResourcesProvider> localDatabase;

    public ConfigFactory(Provider<ResourcesProvider> localDatabase) {
        this.localDatabase = localDatabase;
    }

    @Override
    public Object get() {
        return new FileIconResolver(this.localDatabase.get());
    }
}
