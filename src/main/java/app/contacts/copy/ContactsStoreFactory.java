/*
 * Builds a ContactStoryMapper from a ResourcesProvider. The constructor only keeps the provider,
 * and each get call asks it for a value and wraps that value in a new mapper.
 */
package app.contacts.copy;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactsStoreFactory implements Factory {
    public final Provider<ResourcesProvider> preferences;

    public ContactsStoreFactory(Provider<ResourcesProvider> provider) {
        this.preferences = provider;
    }

    @Override
    public Object get() {
        Provider<ResourcesProvider> provider = this.preferences;
        ResourcesProvider resourcesProvider = provider.get();
        return new ContactStoryMapper(resourcesProvider);
    }
}
