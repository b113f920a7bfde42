/*
 * Supplies ContactsDao by reading the contactsDao accessor of the AppDatabase taken from the
 * provider; get forwards to the static provideContactsDao, which can also be called directly with
 * a module and a database.
 */
package app.di.provider.navigation;

import app.contacts.factory.dao.ContactsDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class ContactsDaoFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public ContactsDaoFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    public static ContactsDao provideContactsDao(DaoModule daoModule, AppDatabase appDatabase) {
        ContactsDao contactsDao = appDatabase.contactsDao();
        // A null accessor result stops here with a NullPointerException carrying this message.
        Preconditions.checkNotNull(contactsDao, "Cannot return null from a non-@Nullable @Provides method");
        return contactsDao;
    }

    @Override
    public Object get() {
        return provideContactsDao(this.module, this.databaseProvider.get());
    }
}
