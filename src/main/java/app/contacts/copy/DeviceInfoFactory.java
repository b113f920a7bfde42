/*
 * Produces a ContactsAutoLoadPermission on demand. Each get call resolves a ResourcesProvider and
 * an AutoLoadRepository from the stored providers, in that order, and passes both to a new
 * instance.
 */
package app.contacts.copy;

import app.autoload.AutoLoadRepository;
import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory {
    public final Provider<ResourcesProvider> preferences;
    /**
     * Holds the AutoLoadRepository provider, whose value becomes the second constructor argument
     * of ContactsAutoLoadPermission.
     */
    public final Provider<AutoLoadRepository> deviceInfoSource;

    public DeviceInfoFactory(Provider<ResourcesProvider> provider, Provider<AutoLoadRepository> provider2) {
        this.preferences = provider;
        this.deviceInfoSource = provider2;
    }

    @Override
    public Object get() {
        Provider<ResourcesProvider> provider = this.preferences;
        ResourcesProvider resourcesProvider = provider.get();
        Provider<AutoLoadRepository> provider2 = this.deviceInfoSource;
        AutoLoadRepository autoLoadRepository = provider2.get();
        return new ContactsAutoLoadPermission(resourcesProvider, autoLoadRepository);
    }
}
