/*
 * Builds an AlbumContentCache from five injected providers on each get call. Each provider is
 * resolved once per call and the results are passed positionally to the constructor, so no
 * instance is kept between calls.
 */
package app.album.cache;

import app.di.providers.ResourcesProvider;
import app.data.store.MediaItemsHandler;
import app.data.store.MediaPageLoader;
import app.album.data.AlbumRepository;
import app.media.album.show.FavoriteMediaSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory {
    public final Provider<ResourcesProvider> storeProvider;
    public final Provider<AlbumRepository> tokenProvider;
    public final Provider<FavoriteMediaSource> clientProvider;
    public final Provider<MediaItemsHandler> cacheProvider;
    public final Provider<MediaPageLoader> configProvider;

    /**
     * Each parameter is stored in the field in the same position, not the field with its name: the
     * sessionProvider argument lands in storeProvider, and so on. This keeps the argument order
     * equal to the AlbumContentCache argument order.
     */
    public SessionFactory(Provider<ResourcesProvider> sessionProvider, Provider<AlbumRepository> storeProvider, Provider<FavoriteMediaSource> tokenProvider, Provider<MediaItemsHandler> clientProvider, Provider<MediaPageLoader> cacheProvider) {
        this.storeProvider = sessionProvider;
        this.tokenProvider = storeProvider;
        this.clientProvider = tokenProvider;
        this.cacheProvider = clientProvider;
        this.configProvider = cacheProvider;
    }

    @Override
    public Object get() {
        return new AlbumContentCache(storeProvider.get(), tokenProvider.get(), clientProvider.get(), cacheProvider.get(), configProvider.get());
    }
}
