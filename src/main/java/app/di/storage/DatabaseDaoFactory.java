/*
 * Wraps the AppDatabase from its single source in a new ClearTablesUseCase each time get() is
 * called. PrefsStoreFactory takes this type as an input.
 */
package app.di.storage;

import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class DatabaseDaoFactory implements dagger.internal.Factory {
    public final u0.a.a<AppDatabase> databaseProvider;

    public DatabaseDaoFactory(u0.a.a<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        return new ClearTablesUseCase(this.databaseProvider.get());
    }
}
