/*
 * Dagger factory that creates a new ShareMediaUseCase on each get() from a Context, a
 * MediaRepository, a RequestBuilder and a ContentUpdater.
 */
package app.data.store;

import android.content.Context;
import app.album.cache.ContentUpdater;
import app.network.api.RequestBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageFactory implements Factory<ShareMediaUseCase> {
  public final Provider<Context> context;

  public final Provider<MediaRepository> config;

  public final Provider<RequestBuilder> clock;

  public final Provider<ContentUpdater> logger;

  public StorageFactory(Provider<Context> context, Provider<MediaRepository> config,
      Provider<RequestBuilder> clock, Provider<ContentUpdater> logger) {
    this.context = context;
    this.config = config;
    this.clock = clock;
    this.logger = logger;
  }

  @Override
  public ShareMediaUseCase get() {
    // Arguments follow constructor order; the RequestBuilder comes from the field named clock and
    // the ContentUpdater from the field named logger.
    return new ShareMediaUseCase(context.get(), config.get(), clock.get(), logger.get());
  }
}
