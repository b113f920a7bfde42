/*
 * Dagger factory that produces a new PackageResolver from the ResourcesProvider, held in the field
 * named logger, each time get() is called, without caching.
 */
package app.di.packages;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResolverFactory implements Factory<PackageResolver> {
  public final Provider<ResourcesProvider> logger;

  public ResolverFactory(Provider<ResourcesProvider> logger) {
    this.logger = logger;
  }

  @Override
  public PackageResolver get() {
    return new PackageResolver(logger.get());
  }
}
