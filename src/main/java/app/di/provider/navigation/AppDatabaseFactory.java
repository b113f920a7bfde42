/*
 * Builds the AppDatabase by handing a Context from the context provider to the module's
 * getDatabase; the DAO factories in this package take their AppDatabase through a provider of this
 * type.
 */
package app.di.provider.navigation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class AppDatabaseFactory implements Factory {
    public final DatabaseProvider module;
    public final Provider<Context> contextProvider;

    public AppDatabaseFactory(DatabaseProvider databaseProvider, Provider<Context> provider) {
        this.module = databaseProvider;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        // Each call to get runs getDatabase again; whether the same database comes back is up to
        // the module and any scoping around this factory.
        AppDatabase appDatabase = this.module.getDatabase(this.contextProvider.get());
        Preconditions.checkNotNull(appDatabase, "Cannot return null from a non-@Nullable @Provides method");
        return appDatabase;
    }
}
