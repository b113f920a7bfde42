/*
 * Creates a NetworkStatusProvider from the injected Android Context on each get(). It hangs off
 * RetrofitModule and needs only the context. A null module or null context ends in a
 * NullPointerException before construction.
 */
package app.di.modules;

import android.content.Context;

import api.NetworkStatusProvider;
import dagger.internal.Preconditions;

public final class ContextHelperProvider implements dagger.internal.Factory {
  public final RetrofitModule module;

  public final u0.a.a<Context> contextProvider;

  public ContextHelperProvider(RetrofitModule module,
      u0.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    RetrofitModule module = this.module;
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    if (context == null) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    // A new instance is created per call, and nothing here keeps a reference to the context.
    NetworkStatusProvider networkStatusProvider = new NetworkStatusProvider(context);
    Preconditions.checkNotNull(networkStatusProvider, "Cannot return null from a non-@Nullable @Provides method");
    return networkStatusProvider;
  }
}
