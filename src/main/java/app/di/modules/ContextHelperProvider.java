package app.di.modules;

import android.content.Context;

import api.NetworkStatusProvider;
import p0.f.a.d.i.g.s0_2;

public final class ContextHelperProvider implements q0.a.c {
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
      x.v.c.h.a("context");
      throw null;
    }
    NetworkStatusProvider networkStatusProvider = new NetworkStatusProvider(context);
    s0_2.c(networkStatusProvider, "Cannot return null from a non-@Nullable @Provides method");
    return networkStatusProvider;
  }
}
