/*
 * Supplies the album DAO by asking the database provider for an AppDatabase and reading its
 * albumDao accessor; get and the static provideAlbumDao run the same lookup, and the static form
 * needs no factory instance.
 */
package app.di.provider.navigation;

import app.album.data.AlbumDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class AlbumDaoFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public AlbumDaoFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    public static AlbumDao provideAlbumDao(DaoModule daoModule, AppDatabase appDatabase) {
        AlbumDao albumDao = appDatabase.albumDao();
        // Throws NullPointerException with this message if the database hands back null, so
        // callers never receive a null DAO.
        Preconditions.checkNotNull(albumDao, "Cannot return null from a non-@Nullable @Provides method");
        return albumDao;
    }

    @Override
    public Object get() {
        return provideAlbumDao(this.module, this.databaseProvider.get());
    }
}
