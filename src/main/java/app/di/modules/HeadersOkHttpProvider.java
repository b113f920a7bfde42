package app.di.modules;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import app.core.api.AuthAgent;
import api.ErrorsHandler;
import api.TokenManager;
import app.network.interceptors.AuthInterceptor;
import app.network.interceptors.TokenAuthenticator;
import p0.f.a.d.i.g.s0_2;

import x0.d0;

public final class HeadersOkHttpProvider implements q0.a.c {
  public final RetrofitModule module;

  public final u0.a.a<Context> contextProvider;

  public final u0.a.a<TokenManager> tokenManagerProvider;

  public final u0.a.a<AuthAgent> authAgentProvider;

  public final u0.a.a<ErrorsHandler> errorsHandlerProvider;

  public HeadersOkHttpProvider(RetrofitModule module,
      u0.a.a<Context> contextProvider,
      u0.a.a<TokenManager> tokenManagerProvider,
      u0.a.a<AuthAgent> authAgentProvider,
      u0.a.a<ErrorsHandler> errorsHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.authAgentProvider = authAgentProvider;
    this.errorsHandlerProvider = errorsHandlerProvider;
  }

  @Override
  public Object get() {
    RetrofitModule module = this.module;
    Context context = contextProvider.get();
    TokenManager tokenManager = tokenManagerProvider.get();
    AuthAgent authAgent = authAgentProvider.get();
    ErrorsHandler errorsHandler = errorsHandlerProvider.get();
    if (module == null) {
      throw null;
    }
    if (context == null) {
      x.v.c.h.a("context");
      throw null;
    }
    if (tokenManager == null) {
      x.v.c.h.a("tokenManager");
      throw null;
    }
    if (authAgent == null) {
      x.v.c.h.a("authAgent");
      throw null;
    }
    if (errorsHandler == null) {
      x.v.c.h.a("errorsHandler");
      throw null;
    }
    d0.b builder = module.okHttpBasis(context, x0.q0.b.a.HEADERS, errorsHandler);
    builder.r_2 = new TokenAuthenticator(tokenManager, authAgent, errorsHandler);
    builder.a(new AuthInterceptor(tokenManager));
    builder.b(UserAgentInterceptor.INSTANCE);
    builder.b(new StethoInterceptor());
    d0 client = new d0(builder);
    x.v.c.h.a(client, "okHttpBasis(context, Htt…eptor())\n        .build()");
    s0_2.c(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
