/*
 * Builds a new AnalyticsManager on each get() call from a Context, a ResourcesProvider and a
 * PrefsStore, each asked of its provider at call time rather than when the factory is built.
 */
package analytics;

import android.content.Context;

import app.cache.di.PrefsStore;
import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LimitsStoreFactory implements Factory<AnalyticsManager> {
  public final Provider<Context> contextProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<PrefsStore> prefsStoreProvider;

  public LimitsStoreFactory(Provider<Context> contextProvider,
      Provider<ResourcesProvider> resourcesProvider, Provider<PrefsStore> prefsStoreProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.prefsStoreProvider = prefsStoreProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Providers are resolved here and not in the constructor, so a dependency only has to be
    // available when get() runs.
    return new AnalyticsManager(contextProvider.get(), resourcesProvider.get(), prefsStoreProvider.get());
  }
}
