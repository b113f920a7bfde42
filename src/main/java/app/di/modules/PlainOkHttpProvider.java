/*
 * Builds a bare OkHttpClient from RetrofitModule.okHttpBasis at BODY level, with nothing added.
 * Only the context and ErrorsHandler are injected, and a null module or null input aborts with a
 * NullPointerException.
 */
package app.di.modules;

import android.content.Context;

import api.ErrorsHandler;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class PlainOkHttpProvider implements dagger.internal.Factory {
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
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
    if (errorsHandler == null) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorsHandler, "errorsHandler");
      throw null;
    }
    // LoggingOkHttpProvider uses the same level, but no authenticator, AuthInterceptor,
    // UserAgentInterceptor or Stetho interceptor is added here. Requests therefore carry only what
    // okHttpBasis configures.
    OkHttpClient.Builder builder = module.okHttpBasis(context, okhttp3.logging.HttpLoggingInterceptor.Level.BODY, errorsHandler);
    OkHttpClient client = builder.build();
    // The message string is text only; the check throws if build() returned null.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(client, "okHttpBasis(context, Htt…Y, errorsHandler).build()");
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
