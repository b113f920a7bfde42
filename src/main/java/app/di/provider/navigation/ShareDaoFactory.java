/*
 * Supplies ShareDao by reading the shareDao accessor of the AppDatabase from the provider; get
 * forwards to the static provideShareDao, which needs only a module and a database and so also
 * serves callers holding no factory.
 */
package app.di.provider.navigation;

import app.settings.data.ShareDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class ShareDaoFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public ShareDaoFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    public static ShareDao provideShareDao(DaoModule daoModule, AppDatabase appDatabase) {
        ShareDao shareDao = appDatabase.shareDao();
        // Null from shareDao fails here with a NullPointerException and this message.
        Preconditions.checkNotNull(shareDao, "Cannot return null from a non-@Nullable @Provides method");
        return shareDao;
    }

    @Override
    public Object get() {
        return provideShareDao(this.module, this.databaseProvider.get());
    }
}
