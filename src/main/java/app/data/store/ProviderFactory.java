/*
 * Dagger factory that builds a new MediaItemsHandler from the ResourcesProvider on every get()
 * call; the field holding that provider is named logger.
 */
package app.data.store;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<MediaItemsHandler> {
  public final Provider<ResourcesProvider> logger;

  public ProviderFactory(Provider<ResourcesProvider> logger) {
    this.logger = logger;
  }

  @Override
  public MediaItemsHandler get() {
    return new MediaItemsHandler(logger.get());
  }
}
