/*
 * Creates a new ContentUpdater on every get call by resolving the AlbumDao, MediaRepository and
 * AlbumContentCache providers in that order and passing them straight to its constructor.
 */
package app.album.cache;

import app.data.store.MediaRepository;
import app.album.data.AlbumDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
    public final Provider<AlbumDao> repoProvider;
    public final Provider<MediaRepository> helperProvider;
    public final Provider<AlbumContentCache> sessionProvider;

    /**
     * Parameter names differ from field names; storage goes by position.
     */
    public ViewModelFactory(Provider<AlbumDao> storeProvider, Provider<MediaRepository> tokenProvider, Provider<AlbumContentCache> clientProvider) {
        this.repoProvider = storeProvider;
        this.helperProvider = tokenProvider;
        this.sessionProvider = clientProvider;
    }

    @Override
    public Object get() {
        return new ContentUpdater(repoProvider.get(), helperProvider.get(), sessionProvider.get());
    }
}
