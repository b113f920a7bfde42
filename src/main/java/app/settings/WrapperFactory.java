/*
 * Dagger factory that wraps the ResourcesProvider source's value in a new CacheResources on each
 * get() call.
 */
package app.settings;

import app.di.providers.ResourcesProvider;

public final class WrapperFactory implements dagger.internal.Factory {
    public final u0.a.a<ResourcesProvider> resourceLoader;

    public WrapperFactory(u0.a.a<ResourcesProvider> resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @Override
    public Object get() {
        return new CacheResources(resourceLoader.get());
    }
}
