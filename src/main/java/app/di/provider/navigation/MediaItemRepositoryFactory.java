/*
 * Supplies MediaItemRepository via the database's mediaDao accessor under DaoModule; get forwards
 * to the static provideMediaItemRepository, which takes the module and database directly and can
 * be used without a factory. MediaDaoModuleMediaItemRepositoryFactory makes the same call under
 * MediaDaoModule.
 */
package app.di.provider.navigation;

import app.data.store.MediaItemRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class MediaItemRepositoryFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public MediaItemRepositoryFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    public static MediaItemRepository provideMediaItemRepository(DaoModule daoModule, AppDatabase appDatabase) {
        MediaItemRepository mediaItemRepository = appDatabase.mediaDao();
        // Rejects a null repository with a NullPointerException and this message.
        Preconditions.checkNotNull(mediaItemRepository, "Cannot return null from a non-@Nullable @Provides method");
        return mediaItemRepository;
    }

    @Override
    public Object get() {
        return provideMediaItemRepository(this.module, this.databaseProvider.get());
    }
}
