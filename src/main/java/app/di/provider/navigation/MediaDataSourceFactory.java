/*
 * Supplies MediaDataSource by calling localMediaDao on the AppDatabase from the provider, not the
 * mediaDao accessor the MediaItemRepository factories call; get forwards to the static
 * provideMediaDataSource, usable without a factory instance.
 */
package app.di.provider.navigation;

import app.data.store.MediaDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class MediaDataSourceFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public MediaDataSourceFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    public static MediaDataSource provideMediaDataSource(DaoModule daoModule, AppDatabase appDatabase) {
        MediaDataSource mediaDataSource = appDatabase.localMediaDao();
        // Null from localMediaDao throws a NullPointerException with this message.
        Preconditions.checkNotNull(mediaDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return mediaDataSource;
    }

    @Override
    public Object get() {
        return provideMediaDataSource(this.module, this.databaseProvider.get());
    }
}
