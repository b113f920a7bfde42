/*
 * Dagger factory that wraps the AppDatabase in a RoomTransactionRunner. The database is fetched
 * from its provider before the module null check, so the provider's get() runs even when the
 * module is null. A null module and a null database both end in an exception, never in a null
 * result.
 */
package app.di.provider.navigation;

import app.prefs.db.RoomTransactionRunner;

import dagger.internal.Preconditions;

import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class DatabaseDaoProvider implements dagger.internal.Factory {
    public final u0.a.a<AppDatabase> databaseProvider;
    public final DatabaseModule module;
    
    public DatabaseDaoProvider(final DatabaseModule module, final u0.a.a<AppDatabase> databaseProvider) {
        super();
        this.module = module;
        this.databaseProvider = databaseProvider;
    }
    
    @Override
    public Object get() {
        final DatabaseModule module = this.module;
        final AppDatabase database = this.databaseProvider.get();
        if (module == null) {
            throw null;
        }
        if (database != null) {
            final RoomTransactionRunner roomTransactionRunner = new RoomTransactionRunner(database);
            Preconditions.checkNotNull((Object)roomTransactionRunner, "Cannot return null from a non-@Nullable @Provides method");
            return roomTransactionRunner;
        }
        // Passing null always makes this call throw an exception naming database, so the throw
        // null below is not reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "database");
        throw null;
    }
}
