/*
 * Dagger factory that builds a fresh MediaItemMapper from the ResourcesProvider, held in the field
 * named logger, whenever get() is called, with no caching.
 */
package app.data.store;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReaderFactory implements Factory<MediaItemMapper> {
  public final Provider<ResourcesProvider> logger;

  public ReaderFactory(Provider<ResourcesProvider> logger) {
    this.logger = logger;
  }

  @Override
  public MediaItemMapper get() {
    return new MediaItemMapper(logger.get());
  }
}
