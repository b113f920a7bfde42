/*
 * Produces a SyncSettings from a ContactsRepository and a ResourcesProvider. Each get call
 * resolves both providers and passes them, repository first, to a new instance.
 */
package app.contacts.detail.domain;

import app.contacts.factory.dao.ContactsRepository;
import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncSettingsFactory implements Factory {
    /**
     * Named syncRepository but typed ContactsRepository; its value is the first constructor
     * argument of SyncSettings.
     */
    public final Provider<ContactsRepository> syncRepository;
    public final Provider<ResourcesProvider> preferences;

    public SyncSettingsFactory(Provider<ContactsRepository> provider, Provider<ResourcesProvider> provider2) {
        this.syncRepository = provider;
        this.preferences = provider2;
    }

    @Override
    public Object get() {
        Provider<ContactsRepository> provider = this.syncRepository;
        ContactsRepository contactsRepository = provider.get();
        Provider<ResourcesProvider> provider2 = this.preferences;
        ResourcesProvider resourcesProvider = provider2.get();
        return new SyncSettings(contactsRepository, resourcesProvider);
    }
}
