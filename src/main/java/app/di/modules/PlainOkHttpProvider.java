package app.di.modules;

import android.content.Context;

import api.ErrorsHandler;
import p0.f.a.d.i.g.s0_2;

import x0.d0;

public final class PlainOkHttpProvider implements q0.a.c {
  public final RetrofitModule module;

  public final u0.a.a<Context> contextProvider;

  public final u0.a.a<ErrorsHandler> errorsHandlerProvider;

  public PlainOkHttpProvider(RetrofitModule module,
      u0.a.a<Context> contextProvider,
      u0.a.a<ErrorsHandler> errorsHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.errorsHandlerProvider = errorsHandlerProvider;
  }

  @Override
  public Object get() {
    RetrofitModule module = this.module;
    Context context = contextProvider.get();
    ErrorsHandler errorsHandler = errorsHandlerProvider.get();
    if (module == null) {
      throw null;
    }
    if (context == null) {
      x.v.c.h.a("context");
      throw null;
    }
    if (errorsHandler == null) {
      x.v.c.h.a("errorsHandler");
      throw null;
    }
    d0.b builder = module.okHttpBasis(context, x0.q0.b.a.BODY, errorsHandler);
    d0 client = new d0(builder);
    x.v.c.h.a(client, "okHttpBasis(context, Htt…Y, errorsHandler).build()");
    s0_2.c(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
