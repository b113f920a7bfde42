/*
 * Builds a TrashItemsHandler from one ResourcesProvider, drawn from its provider on each get()
 * call, so every call returns a new handler.
 */
package app.di.binding;

import app.di.providers.ResourcesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory {
    public final Provider<ResourcesProvider> resourcesProvider;

    public DatabaseFactory(Provider<ResourcesProvider> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new TrashItemsHandler(this.resourcesProvider.get());
    }
}
