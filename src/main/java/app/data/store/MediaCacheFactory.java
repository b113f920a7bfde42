/*
 * Dagger factory that produces a new TrashFromGalleryUseCase on every get() call from six
 * providers: MediaRepository, TrashRepository, AlbumContentCache, TransactionRunner,
 * AlbumRepository and SyncCounters.
 */
package app.data.store;

import app.cache.di.TransactionRunner;
import app.album.data.AlbumRepository;
import app.album.cache.AlbumContentCache;
import app.data.trash.TrashRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaCacheFactory implements Factory<TrashFromGalleryUseCase> {
  public final Provider<MediaRepository> config;

  public final Provider<TrashRepository> network;

  public final Provider<AlbumContentCache> clock;

  public final Provider<TransactionRunner> cache;

  public final Provider<AlbumRepository> store;

  public final Provider<SyncCounters> preferences;

  public MediaCacheFactory(Provider<MediaRepository> config,
      Provider<TrashRepository> network, Provider<AlbumContentCache> clock,
      Provider<TransactionRunner> cache, Provider<AlbumRepository> store,
      Provider<SyncCounters> preferences) {
    this.config = config;
    this.network = network;
    this.clock = clock;
    this.cache = cache;
    this.store = store;
    this.preferences = preferences;
  }

  @Override
  public TrashFromGalleryUseCase get() {
    // Providers are read in constructor-parameter order. Field names do not follow their types
    // (config holds MediaRepository, clock holds AlbumContentCache, preferences holds
    // SyncCounters), so match each argument by type when changing the order.
    return new TrashFromGalleryUseCase(config.get(), network.get(), clock.get(), cache.get(), store.get(), preferences.get());
  }
}
