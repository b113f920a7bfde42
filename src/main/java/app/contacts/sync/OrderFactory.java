/*
 * Builds an UploadContactsUseCase from a ContactsRepository, a ContactsSyncHolder and a
 * ResourcesProvider, resolving all three at each get() call.
 */
package app.contacts.sync;

import app.contacts.factory.dao.ContactsRepository;
import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderFactory implements Factory<UploadContactsUseCase> {
  public final Provider<ContactsRepository> contactsRepositoryProvider;

  public final Provider<ContactsSyncHolder> contactsSyncHolderProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public OrderFactory(Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<ContactsSyncHolder> contactsSyncHolderProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.contactsSyncHolderProvider = contactsSyncHolderProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public UploadContactsUseCase get() {
    // Whether use cases share one ContactsSyncHolder depends on the scope of
    // contactsSyncHolderProvider, since this factory asks it anew on every call.
    return new UploadContactsUseCase(contactsRepositoryProvider.get(), contactsSyncHolderProvider.get(), resourcesProvider.get());
  }
}
