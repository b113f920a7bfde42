/*
 * Supplies ContactsStore by calling the database's contactCopyDao accessor, not contactsDao, on
 * the AppDatabase from the provider; get forwards to the static provideContactsStore, which also
 * works without a factory instance.
 */
package app.di.provider.navigation;

import app.contacts.factory.dao.ContactsStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class ContactsStoreFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public ContactsStoreFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    public static ContactsStore provideContactsStore(DaoModule daoModule, AppDatabase appDatabase) {
        ContactsStore contactsStore = appDatabase.contactCopyDao();
        // Null from contactCopyDao fails fast here with a NullPointerException and this message.
        Preconditions.checkNotNull(contactsStore, "Cannot return null from a non-@Nullable @Provides method");
        return contactsStore;
    }

    @Override
    public Object get() {
        return provideContactsStore(this.module, this.databaseProvider.get());
    }
}
