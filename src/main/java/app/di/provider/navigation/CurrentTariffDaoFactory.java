/*
 * Supplies CurrentTariffDao through the database's tariffDao accessor, looking it up on every get
 * from the AppDatabase the provider returns.
 */
package app.di.provider.navigation;

import app.provider.limits.dao.CurrentTariffDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class CurrentTariffDaoFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public CurrentTariffDaoFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    @Override
    public Object get() {
        AppDatabase appDatabase = this.databaseProvider.get();
        CurrentTariffDao currentTariffDao = appDatabase.tariffDao();
        // Stops with a NullPointerException and this message if tariffDao returns null, so a
        // missing DAO surfaces at injection time rather than at first use.
        Preconditions.checkNotNull(currentTariffDao, "Cannot return null from a non-@Nullable @Provides method");
        return currentTariffDao;
    }
}
