/*
 * Dagger factory that constructs a new ItemProcessor on each get() call from an ApiClient, a
 * ShareDao, an AlbumRepository, a MediaRepository and a ContentUpdater.
 */
package app.media.album.show;

import app.album.data.AlbumRepository;
import app.album.cache.ContentUpdater;
import app.data.store.MediaRepository;
import app.settings.data.ShareDao;
import app.client.network.api.ApiClient;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemProcessorFactory implements Factory<ItemProcessor> {
  public final Provider<ApiClient> repository;

  public final Provider<ShareDao> cache;

  public final Provider<AlbumRepository> manager;

  public final Provider<MediaRepository> provider;

  public final Provider<ContentUpdater> store;

  public ItemProcessorFactory(Provider<ApiClient> repository, Provider<ShareDao> cache,
      Provider<AlbumRepository> manager, Provider<MediaRepository> provider,
      Provider<ContentUpdater> store) {
    this.repository = repository;
    this.cache = cache;
    this.manager = manager;
    this.provider = provider;
    this.store = store;
  }

  @Override
  public ItemProcessor get() {
    // Arguments follow ItemProcessor's constructor order. The fields repository, cache, manager,
    // provider and store hold ApiClient, ShareDao, AlbumRepository, MediaRepository and
    // ContentUpdater in that order, so match by type when changing the call.
    return new ItemProcessor(repository.get(), cache.get(), manager.get(), provider.get(), store.get());
  }
}
