/*
 * Supplies AlbumDao from the database's albumDao accessor, the same call AlbumDaoFactory makes,
 * but held against a MediaDaoModule instead of a DaoModule; which one a component uses is decided
 * outside these classes.
 */
package app.di.provider.navigation;

import app.album.data.AlbumDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class MediaDaoModuleAlbumDaoFactory implements Factory {
    public final MediaDaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public MediaDaoModuleAlbumDaoFactory(MediaDaoModule mediaDaoModule, Provider<AppDatabase> provider) {
        this.module = mediaDaoModule;
        this.databaseProvider = provider;
    }

    @Override
    public Object get() {
        AppDatabase appDatabase = this.databaseProvider.get();
        AlbumDao albumDao = appDatabase.albumDao();
        // Fails with a NullPointerException and this message on a null DAO.
        Preconditions.checkNotNull(albumDao, "Cannot return null from a non-@Nullable @Provides method");
        return albumDao;
    }
}
