/*
 * Wraps the context from the injected source in a new ResourcesProvider on every get() call, with
 * no null check.
 */
package app.di.providers;

import android.content.Context;

public final class ContextBoundProvider implements dagger.internal.Factory {
  public final u0.a.a<Context> contextProvider;

  public ContextBoundProvider(u0.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new ResourcesProvider(contextProvider.get());
  }
}
