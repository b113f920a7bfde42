/*
 * Dagger factory that creates a new SessionHolder around the FavoriteSyncScheduler from its
 * provider every time get() is called, without caching.
 */
package app.media.album.show;

import app.media.show.FavoriteSyncScheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZeroSessionFactory implements Factory<SessionHolder> {
  public final Provider<FavoriteSyncScheduler> source;

  public ZeroSessionFactory(Provider<FavoriteSyncScheduler> source) {
    this.source = source;
  }

  @Override
  public SessionHolder get() {
    return new SessionHolder(source.get());
  }
}
