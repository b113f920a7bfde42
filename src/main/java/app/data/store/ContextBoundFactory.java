/*
 * Dagger factory that builds a new AuthDataSourceFactory on every get() call, pulling a Context
 * and a TokenManager from their providers each time.
 */
package app.data.store;

import android.content.Context;
import api.TokenManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<AuthDataSourceFactory> {
  public final Provider<Context> context;

  public final Provider<TokenManager> provider;

  public ContextBoundFactory(Provider<Context> context,
      Provider<TokenManager> provider) {
    this.context = context;
    this.provider = provider;
  }

  @Override
  public AuthDataSourceFactory get() {
    // Arguments go in constructor order, Context first and TokenManager second, and nothing is
    // cached between calls.
    return new AuthDataSourceFactory(context.get(), provider.get());
  }
}
