package app.curtain.gallery;

import api.NetworkStatusProvider;
import app.album.data.AlbumRepository;
import app.data.store.MediaRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new MoreItemsDependencies per get(). The media repository, album repository and
 * network status are resolved at that call.
 */
public final class TariffPresenterFactory implements Factory<MoreItemsDependencies> {
  public final Provider<MediaRepository> mediaRepositoryProvider;

  public final Provider<AlbumRepository> albumRepositoryProvider;

  public final Provider<NetworkStatusProvider> networkStatusProviderProvider;

  public TariffPresenterFactory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<NetworkStatusProvider> networkStatusProviderProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.albumRepositoryProvider = albumRepositoryProvider;
    this.networkStatusProviderProvider = networkStatusProviderProvider;
  }

  @Override
  public MoreItemsDependencies get() {
    return new MoreItemsDependencies(mediaRepositoryProvider.get(), albumRepositoryProvider.get(), networkStatusProviderProvider.get());
  }
}
