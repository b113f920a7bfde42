package app.data.store;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<GroupedItemsHandler> {
  public final Provider<ResourcesProvider> logger;

  public ProviderFactory(Provider<ResourcesProvider> logger) {
    this.logger = logger;
  }

  @Override
  public GroupedItemsHandler get() {
    return new GroupedItemsHandler(logger.get());
  }
}
