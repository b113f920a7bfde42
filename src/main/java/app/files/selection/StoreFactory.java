/*
 * Returns a new ActionMenuProvider on each get, constructed from the ResourcesProvider obtained
 * from the one stored provider.
 */
package app.files.selection;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreFactory implements Factory {
    public final Provider<ResourcesProvider> resourcesProvider;

    public StoreFactory(Provider<ResourcesProvider> storeProvider) {
        this.resourcesProvider = storeProvider;
    }

    @Override
    public Object get() {
        return new ActionMenuProvider(resourcesProvider.get());
    }
}
