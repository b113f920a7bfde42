/*
 * Supplies TrashDao by calling trashDao on the AppDatabase from the provider, repeating the lookup
 * on every get.
 */
package app.di.provider.navigation;

import app.data.trash.TrashDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class TrashDaoFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public TrashDaoFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    @Override
    public Object get() {
        AppDatabase appDatabase = this.databaseProvider.get();
        TrashDao trashDao = appDatabase.trashDao();
        // If trashDao returns null this throws a NullPointerException with the message, so no
        // injection site receives a null DAO.
        Preconditions.checkNotNull(trashDao, "Cannot return null from a non-@Nullable @Provides method");
        return trashDao;
    }
}
