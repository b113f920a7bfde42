/*
 * Wraps the ResourcesProvider value in a new ResourcesStringProvider on each get call. The
 * constructor only keeps the provider, so the ResourcesProvider itself is resolved at get time.
 */
package app.contacts.factory.cache.entry;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClockFactory implements Factory {
    public final Provider<ResourcesProvider> resourcesProvider;

    public ClockFactory(Provider<ResourcesProvider> provider) {
        this.resourcesProvider = provider;
    }

    @Override
    public Object get() {
        Provider<ResourcesProvider> provider = this.resourcesProvider;
        ResourcesProvider resourcesProvider = provider.get();
        return new ResourcesStringProvider(resourcesProvider);
    }
}
