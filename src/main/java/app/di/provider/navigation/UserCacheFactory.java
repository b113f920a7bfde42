/*
 * Supplies UserCache by reading the userCache accessor of the AppDatabase from the provider; get
 * forwards to the static provideUserCache, which can be called without a factory instance.
 */
package app.di.provider.navigation;

import app.feature.user.dao.UserCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import p0.f.a.d.i.g.s0_2;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class UserCacheFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public UserCacheFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    public static UserCache provideUserCache(DaoModule daoModule, AppDatabase appDatabase) {
        UserCache userCache = appDatabase.userCache();
        // Receives the same value and message that the Preconditions checks in the sibling
        // factories receive.
        s0_2.c(userCache, "Cannot return null from a non-@Nullable @Provides method");
        return userCache;
    }

    @Override
    public Object get() {
        return provideUserCache(this.module, this.databaseProvider.get());
    }
}
