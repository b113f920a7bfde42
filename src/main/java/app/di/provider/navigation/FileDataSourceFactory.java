/*
 * Supplies FileDataSource by calling fileDao on the AppDatabase from the provider each time get
 * runs; the accessor's name and the returned type differ, so look for fileDao when tracing where
 * the object comes from.
 */
package app.di.provider.navigation;

import app.files.data.FileDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class FileDataSourceFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public FileDataSourceFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    @Override
    public Object get() {
        AppDatabase appDatabase = this.databaseProvider.get();
        FileDataSource fileDataSource = appDatabase.fileDao();
        // Null from fileDao ends in a NullPointerException with this message.
        Preconditions.checkNotNull(fileDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return fileDataSource;
    }
}
