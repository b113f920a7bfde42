/*
 * Wraps the ResourcesProvider taken from the single stored u0.a.a holder in a new ResourcesHolder
 * each time get() is called.
 */
package app.provider.limits;

import app.di.providers.ResourcesProvider;

public final class TariffUseCaseFactory implements dagger.internal.Factory {
    public final u0.a.a<ResourcesProvider> resourcesProvider;

    public TariffUseCaseFactory(u0.a.a<ResourcesProvider> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new ResourcesHolder(this.resourcesProvider.get());
    }
}
