/*
 * Supplies Dagger with a ContactsTracker built from a content resolver, the contacts repository
 * and a resources provider, each pulled from its stored source only when get() is called.
 */
package app.autoload;

import android.content.ContentResolver;
import app.di.providers.ResourcesProvider;
import app.contacts.factory.dao.ContactsRepository;

public final class LoaderFactory implements dagger.internal.Factory {
  public final u0.a.a<ContentResolver> contentResolver;
  public final u0.a.a<ContactsRepository> contactsRepository;
  public final u0.a.a<ResourcesProvider> resources;

  public LoaderFactory(u0.a.a<ContentResolver> contentResolver,
      u0.a.a<ContactsRepository> contactsRepository, u0.a.a<ResourcesProvider> resources) {
    this.contentResolver = contentResolver;
    this.contactsRepository = contactsRepository;
    this.resources = resources;
  }

  @Override
  public Object get() {
    // Each call returns a fresh tracker; a null source stored by the constructor would fail here
    // with a NullPointerException, not at construction.
    return new ContactsTracker(contentResolver.get(), contactsRepository.get(), resources.get());
  }
}
