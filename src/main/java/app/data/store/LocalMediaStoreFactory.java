/*
 * Dagger factory that builds a new MediaSelectionUseCase on each get(), passing a Context, a
 * MediaItemsHandler and a MediaSectionSelectionUseCase in that constructor order.
 */
package app.data.store;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalMediaStoreFactory implements Factory<MediaSelectionUseCase> {
  public final Provider<Context> context;

  public final Provider<MediaItemsHandler> provider;

  public final Provider<MediaSectionSelectionUseCase> helper;

  public LocalMediaStoreFactory(Provider<Context> context,
      Provider<MediaItemsHandler> provider,
      Provider<MediaSectionSelectionUseCase> helper) {
    this.context = context;
    this.provider = provider;
    this.helper = helper;
  }

  @Override
  public MediaSelectionUseCase get() {
    // Each provider is asked once per call, and this factory caches no instance.
    return new MediaSelectionUseCase(context.get(), provider.get(), helper.get());
  }
}
