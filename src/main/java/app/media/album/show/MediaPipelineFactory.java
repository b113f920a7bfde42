/*
 * Dagger factory that builds a new FavoriteMediaSource on every get() from a MediaRepository, a
 * TrackFromPrefsUseCase and a MediaCountProvider.
 */
package app.media.album.show;

import app.cache.factory.TrackFromPrefsUseCase;
import app.data.store.MediaRepository;
import app.data.store.MediaCountProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaPipelineFactory implements Factory<FavoriteMediaSource> {
  public final Provider<MediaRepository> store;

  public final Provider<TrackFromPrefsUseCase> resolver;

  public final Provider<MediaCountProvider> preferences;

  public MediaPipelineFactory(Provider<MediaRepository> store,
      Provider<TrackFromPrefsUseCase> resolver, Provider<MediaCountProvider> preferences) {
    this.store = store;
    this.resolver = resolver;
    this.preferences = preferences;
  }

  @Override
  public FavoriteMediaSource get() {
    // Arguments are passed in constructor order, and each provider is queried once per call; the
    // TrackFromPrefsUseCase comes from the field named resolver.
    return new FavoriteMediaSource(store.get(), resolver.get(), preferences.get());
  }
}
