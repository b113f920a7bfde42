/*
 * Supplies LimitViolationsDao by asking the AppDatabase from the provider for its
 * limitViolationsDao on every get; this factory has no static variant, so callers go through an
 * instance.
 */
package app.di.provider.navigation;

import app.provider.limits.dao.LimitViolationsDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class LimitViolationsDaoFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public LimitViolationsDaoFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    @Override
    public Object get() {
        AppDatabase appDatabase = this.databaseProvider.get();
        LimitViolationsDao limitViolationsDao = appDatabase.limitViolationsDao();
        // A null DAO is turned into a NullPointerException with this message at lookup.
        Preconditions.checkNotNull(limitViolationsDao, "Cannot return null from a non-@Nullable @Provides method");
        return limitViolationsDao;
    }
}
