/*
 * Creates a ContactsStoryTracker from ContactsDependencies, a ContactStoryMapper and a
 * ResourcesProvider. The three providers are kept from construction, and each get call resolves
 * them in order and passes the values to a new tracker in that same order.
 */
package app.contacts.copy;

import app.contacts.factory.dao.ContactsDependencies;
import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UseCaseFactory implements Factory {
    public final Provider<ContactsDependencies> contactsDependencies;
    public final Provider<ContactStoryMapper> contactStoryMapper;
    public final Provider<ResourcesProvider> resourcesProvider;

    /**
     * Parameter order is dependencies, mapper, resources, which matches the field declaration
     * order and the tracker's constructor arguments.
     */
    public UseCaseFactory(Provider<ContactsDependencies> provider, Provider<ContactStoryMapper> provider2, Provider<ResourcesProvider> provider3) {
        this.contactsDependencies = provider;
        this.contactStoryMapper = provider2;
        this.resourcesProvider = provider3;
    }

    @Override
    public Object get() {
        Provider<ContactsDependencies> provider = this.contactsDependencies;
        ContactsDependencies contactsDependencies = provider.get();
        Provider<ContactStoryMapper> provider2 = this.contactStoryMapper;
        ContactStoryMapper contactStoryMapper = provider2.get();
        Provider<ResourcesProvider> provider3 = this.resourcesProvider;
        ResourcesProvider resourcesProvider = provider3.get();
        return new ContactsStoryTracker(contactsDependencies, contactStoryMapper, resourcesProvider);
    }
}
