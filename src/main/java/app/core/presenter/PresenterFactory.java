/*
 * Creates a ContactsCopyViewModel from a ContactsRepository and a SearchResultBuilder; this is the
 * same type ScreenPresenterFactory asks for through its own provider.
 */
package app.core.presenter;

import app.contacts.factory.cache.entry.SearchResultBuilder;
import app.contacts.factory.dao.ContactsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<ContactsCopyViewModel> {
  public final Provider<ContactsRepository> contactsRepositoryProvider;

  public final Provider<SearchResultBuilder> searchResultBuilderProvider;

  public PresenterFactory(Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<SearchResultBuilder> searchResultBuilderProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.searchResultBuilderProvider = searchResultBuilderProvider;
  }

  @Override
  public ContactsCopyViewModel get() {
    // Both dependencies are fetched when get() runs, left to right, and a new view model is
    // returned on every call.
    return new ContactsCopyViewModel(contactsRepositoryProvider.get(), searchResultBuilderProvider.get());
  }
}
