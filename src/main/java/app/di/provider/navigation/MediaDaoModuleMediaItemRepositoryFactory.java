/*
 * Supplies MediaItemRepository through the database's mediaDao accessor, matching
 * MediaItemRepositoryFactory's lookup but tied to MediaDaoModule and with no static form; each get
 * reads the AppDatabase from the provider again.
 */
package app.di.provider.navigation;

import app.data.store.MediaItemRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class MediaDaoModuleMediaItemRepositoryFactory implements Factory {
    public final MediaDaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public MediaDaoModuleMediaItemRepositoryFactory(MediaDaoModule mediaDaoModule, Provider<AppDatabase> provider) {
        this.module = mediaDaoModule;
        this.databaseProvider = provider;
    }

    @Override
    public Object get() {
        AppDatabase appDatabase = this.databaseProvider.get();
        MediaItemRepository mediaItemRepository = appDatabase.mediaDao();
        // A null from mediaDao becomes a NullPointerException carrying this message.
        Preconditions.checkNotNull(mediaItemRepository, "Cannot return null from a non-@Nullable @Provides method");
        return mediaItemRepository;
    }
}
