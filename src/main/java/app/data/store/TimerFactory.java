/*
 * Dagger factory that builds a new MediaPageLoader on each get() from a NetworkStatusProvider, a
 * MediaRepository, a TrackFromPrefsUseCase and a MediaCountProvider, in that constructor order.
 */
package app.data.store;

import app.cache.factory.TrackFromPrefsUseCase;
import api.NetworkStatusProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimerFactory implements Factory<MediaPageLoader> {
  public final Provider<NetworkStatusProvider> client;

  public final Provider<MediaRepository> config;

  public final Provider<TrackFromPrefsUseCase> timer;

  public final Provider<MediaCountProvider> preferences;

  public TimerFactory(Provider<NetworkStatusProvider> client, Provider<MediaRepository> config,
      Provider<TrackFromPrefsUseCase> timer, Provider<MediaCountProvider> preferences) {
    this.client = client;
    this.config = config;
    this.timer = timer;
    this.preferences = preferences;
  }

  @Override
  public MediaPageLoader get() {
    // Every call pulls from all four providers, so a loader shares instances with other objects
    // only when those providers hand out shared ones.
    return new MediaPageLoader(client.get(), config.get(), timer.get(), preferences.get());
  }
}
