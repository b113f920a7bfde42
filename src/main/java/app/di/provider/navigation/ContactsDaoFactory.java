package app.di.provider.navigation;

import app.contacts.factory.dao.ContactsDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import p0.f.a.d.i.g.s0_2;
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
        s0_2.c(contactsDao, "Cannot return null from a non-@Nullable @Provides method");
        return contactsDao;
    }

    @Override
    public Object get() {
        return provideContactsDao(this.module, this.databaseProvider.get());
    }
}
