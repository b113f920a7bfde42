/*
 * Assembles an OkHttpClient with token-based authentication on top of a base builder shared with
 * the other client providers. get() fetches the context, TokenManager, AuthAgent and ErrorsHandler
 * and checks that none is null. RetrofitModule.okHttpBasis then starts a builder at HEADERS level,
 * and the code adds an authenticator, an auth interceptor and two network interceptors. It matches
 * LoggingOkHttpProvider step for step, except that provider passes BODY.
 */
package app.di.modules;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import app.core.api.AuthAgent;
import api.ErrorsHandler;
import api.TokenManager;
import app.network.interceptors.AuthInterceptor;
import app.network.interceptors.TokenAuthenticator;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HeadersOkHttpProvider implements dagger.internal.Factory {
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
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
    if (tokenManager == null) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenManager, "tokenManager");
      throw null;
    }
    if (authAgent == null) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authAgent, "authAgent");
      throw null;
    }
    if (errorsHandler == null) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorsHandler, "errorsHandler");
      throw null;
    }
    // okHttpBasis receives the same ErrorsHandler instance that the TokenAuthenticator gets below,
    // so both the base client and the authenticator report through one handler.
    OkHttpClient.Builder builder = module.okHttpBasis(context, okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS, errorsHandler);
    // OkHttp calls the authenticator when a response demands credentials, such as a 401. It is
    // given the same tokenManager instance as AuthInterceptor.
    builder.authenticator(new TokenAuthenticator(tokenManager, authAgent, errorsHandler));
    // As an application interceptor it runs once per call, before the network interceptors added
    // below. Those run for each network request, including redirects and retries.
    builder.addInterceptor(new AuthInterceptor(tokenManager));
    builder.addNetworkInterceptor(UserAgentInterceptor.INSTANCE);
    builder.addNetworkInterceptor(new StethoInterceptor());
    OkHttpClient client = builder.build();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(client, "okHttpBasis(context, Htt…eptor())\n        .build()");
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
