/*
 * Creates a new ContactMapper on every get() call, giving it the ResourcesProvider its provider
 * returns at that time.
 */
package app.contacts.sync;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileStoreFactory implements Factory<ContactMapper> {
  public final Provider<ResourcesProvider> resourcesProvider;

  public ProfileStoreFactory(Provider<ResourcesProvider> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ContactMapper get() {
    return new ContactMapper(resourcesProvider.get());
  }
}
