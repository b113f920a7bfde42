package app.media.album.show;

import app.cache.factory.PreferenceTracker;
import app.data.store.MediaRepository;
import app.data.store.SyncCounters;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaPipelineFactory implements Factory<FavoriteMediaSource> {
  public final Provider<MediaRepository> store;

  public final Provider<PreferenceTracker> resolver;

  public final Provider<SyncCounters> preferences;

  public MediaPipelineFactory(Provider<MediaRepository> store,
      Provider<PreferenceTracker> resolver, Provider<SyncCounters> preferences) {
    this.store = store;
    this.resolver = resolver;
    this.preferences = preferences;
  }

  @Override
  public FavoriteMediaSource get() {
    return new FavoriteMediaSource(store.get(), resolver.get(), preferences.get());
  }
}
