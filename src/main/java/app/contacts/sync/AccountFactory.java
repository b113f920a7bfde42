/*
 * Assembles a ContactsBackupUploader from a ContactsRepository, a ResourcesProvider and an
 * Uploader, pulling each from its provider only when get() is called.
 */
package app.contacts.sync;

import app.contacts.factory.dao.ContactsRepository;
import app.di.providers.ResourcesProvider;
import app.upload.Uploader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountFactory implements Factory<ContactsBackupUploader> {
  public final Provider<ContactsRepository> contactsRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<Uploader> uploaderProvider;

  public AccountFactory(Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<Uploader> uploaderProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public ContactsBackupUploader get() {
    // Each get() makes a new uploader; whether uploaders share the three dependencies depends on
    // how their providers are scoped.
    return new ContactsBackupUploader(contactsRepositoryProvider.get(), resourcesProvider.get(), uploaderProvider.get());
  }
}
