/*
 * Builds a ContactsCopyManager from a Context, a ContactsRepository and a LocalContactsReader,
 * each asked of its provider at call time.
 */
package app.contacts.sync;

import android.content.Context;

import app.contacts.factory.dao.ContactsRepository;
import app.contacts.factory.dao.LocalContactsReader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<ContactsCopyManager> {
  public final Provider<Context> contextProvider;

  public final Provider<ContactsRepository> contactsRepositoryProvider;

  public final Provider<LocalContactsReader> localContactsReaderProvider;

  public SettingsStoreFactory(Provider<Context> contextProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<LocalContactsReader> localContactsReaderProvider) {
    this.contextProvider = contextProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.localContactsReaderProvider = localContactsReaderProvider;
  }

  @Override
  public ContactsCopyManager get() {
    // Java evaluates the arguments left to right, so if the context provider throws, the
    // repository and reader are never requested and no manager is built.
    return new ContactsCopyManager(contextProvider.get(), contactsRepositoryProvider.get(), localContactsReaderProvider.get());
  }
}
