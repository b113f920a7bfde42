/*
 * Supplies UploadDao by reading the uploadDao accessor of the AppDatabase from the provider; get
 * forwards to the static provideUploadDao, which takes a module and a database directly.
 */
package app.di.provider.navigation;

import app.service.wrapper.UploadDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class UploadDaoFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public UploadDaoFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    public static UploadDao provideUploadDao(DaoModule daoModule, AppDatabase appDatabase) {
        UploadDao uploadDao = appDatabase.uploadDao();
        // Null from uploadDao fails fast with a NullPointerException and this message, so the
        // error points at the DAO lookup rather than a later use.
        Preconditions.checkNotNull(uploadDao, "Cannot return null from a non-@Nullable @Provides method");
        return uploadDao;
    }

    @Override
    public Object get() {
        return provideUploadDao(this.module, this.databaseProvider.get());
    }
}
